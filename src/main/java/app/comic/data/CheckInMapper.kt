package app.comic.data

import app.dialog.recommend.DialogRecommend
import app.dialog.recommend.DialogRecommendBanner
import app.event.BookMapper
import app.model.Message2
import app.model.SignResult
import app.model.StoreRecommend
import app.util.ToastUtils
import com.norleren.comic.remote.model.DialogRecommendModel
import io.reactivex.functions.Function

/**
 * What the server sends back after a check-in (v1/sign.continued2) or a recharge: its message, a
 * banner and a recommendation, each of which may be missing.
 */
class CheckInMapper : Function<DialogRecommendModel, DialogRecommend> {
    override fun apply(model: DialogRecommendModel): DialogRecommend = DialogRecommend(
        model.result?.let { Message2(it.code, it.desc) },
        model.banner?.let { DialogRecommendBanner(it.url, it.title, it.imageUrl) },
        model.recommends?.let { recommend ->
            StoreRecommend(recommend.name, recommend.books.map { BookMapper.map(ToastUtils.toEntity(it)) },
                recommend.topics.map { ToastUtils.toEntity(it) }, recommend.type, recommend.limitTime, recommend.posId)
        }
    )

    companion object {
        @JvmField
        val INSTANCE = CheckInMapper()
    }
}

/** The check-in's outcome: its code 0 is a success, with the server's message; no reward is reported. */
fun DialogRecommendModel.toDomain(): SignResult =
    SignResult(result?.code == 0, result?.desc.orEmpty(), false, 0)
