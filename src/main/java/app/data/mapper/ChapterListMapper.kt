/*
 * Rx map step that converts each ChapterModel in a list with ToastUtils.toChapter and keeps the
 * order; an empty list yields an empty list.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.ChapterModel
import io.reactivex.functions.Function

object ChapterListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<ChapterModel>
        return list.map { ToastUtils.toChapter(it) }
    }
}
