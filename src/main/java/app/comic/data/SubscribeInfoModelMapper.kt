package app.comic.data

import app.novel.chapter.ChapterSubscribeInfo
import com.norleren.comic.remote.model.ChapterSubscribeInfoModel
import io.reactivex.functions.Function

/**
 * Copies the subscribe tips of a chapter from the server model, field by field.
 */
class SubscribeInfoModelMapper : Function<ChapterSubscribeInfoModel, ChapterSubscribeInfo> {
    override fun apply(m: ChapterSubscribeInfoModel): ChapterSubscribeInfo =
        ChapterSubscribeInfo(m.id, m.title, m.realPrice, m.content, m.readTips, m.type, m.isNewBook, m.originPrice, m.discountPrice)

    companion object {
        val instance = SubscribeInfoModelMapper()
    }
}
