package unnamed

import app.util.ToastUtils
import com.norleren.comic.remote.model.PopupActListModel
import io.reactivex.functions.Function

/**
 * Converts every entry of model.list through toEntity and keeps the order. An empty list gives an empty
 * result.
 */
class PopupActListConverter(@JvmField val kind: Int) : Function<PopupActListModel, List<Any?>> {
    @Throws(Exception::class)
    override fun apply(model: PopupActListModel): List<Any?> {
        when (kind) {
            0 -> return model.list.map { ToastUtils.toEntity(it) }; 1 -> return model.list.map { ToastUtils.toEntity(it) }; else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val converterPrimary: PopupActListConverter = PopupActListConverter(0)

        @JvmField
        val converterSecondary: PopupActListConverter = PopupActListConverter(1)
    }
}
