package app.data.mapper

import com.norleren.comic.remote.model.ChapterModel
import common.convert.toEntity
import i.b.d.f_2

object ChapterListMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        // The cast checks only List; a wrong element type fails inside map.
        val list = t as List<ChapterModel>
        return list.map { it.toEntity() }
    }
}
