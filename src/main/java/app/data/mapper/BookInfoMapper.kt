/*
 * Rx map step that converts a BookModel into its entity form through ToastUtils.toEntity and
 * returns that result.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.BookModel
import io.reactivex.functions.Function

object BookInfoMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val dto = t as BookModel
        "updateBookInfo666:${dto.status}"
        "updateBookInfo333:${ToastUtils.toEntity(dto).ageLimit}"
        return ToastUtils.toEntity(dto)
    }
}
