package app.data.mapper

import com.norleren.comic.remote.model.ChapterModel
import common.convert.toEntity
import i.b.d.f_2

object ChapterMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        // Input must be a ChapterModel, or ClassCastException is thrown.
        val model = t as ChapterModel
        return model.toEntity()
    }
}
