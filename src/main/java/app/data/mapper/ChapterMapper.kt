/*
 * Rx map step that converts one ChapterModel with ToastUtils.toChapter; any other input type
 * throws ClassCastException at the cast.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.ChapterModel
import io.reactivex.functions.Function

object ChapterMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val model = t as ChapterModel
        return ToastUtils.toChapter(model)
    }
}
