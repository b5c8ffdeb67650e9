package app.data.mapper

import app.util.ToastUtils
import app.layout.ChapterList
import com.norleren.comic.remote.model.BookCatalogModel
import io.reactivex.functions.Function

object BookCatalogMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val catalog = t as BookCatalogModel
        // total comes from the response, not from the size of data.
        return ChapterList(
            data = catalog.data.map { ToastUtils.toChapter(it) },
            total = catalog.total
        )
    }
}
