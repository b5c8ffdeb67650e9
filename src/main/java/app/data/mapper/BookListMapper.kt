/*
 * Converts each BookModel through ToastUtils.toEntity, keeping list order; an empty list yields an
 * empty list.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.BookModel
import io.reactivex.functions.Function

object BookListMapper : Function<List<BookModel>, List<Any>> {

    override fun apply(models: List<BookModel>): List<Any> {
        return models.map { ToastUtils.toEntity(it) }
    }
}
