package app.data.mapper

import app.layout.ChapterList
import com.norleren.comic.remote.model.BookCatalogModel
import common.convert.toEntity
import i.b.d.f_2

object BookCatalogMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val catalog = t as BookCatalogModel
        // total comes from the response, not from the size of records.
        return ChapterList(
            records = catalog.data.map { it.toEntity() },
            total = catalog.total
        )
    }
}
