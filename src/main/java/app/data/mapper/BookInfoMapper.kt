package app.data.mapper

import com.norleren.comic.remote.model.BookModel
import common.convert.toEntity
import i.b.d.f_2

object BookInfoMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        // Input must be a BookModel, or ClassCastException is thrown.
        val dto = t as BookModel
        "updateBookInfo666:${dto.status}"
        "updateBookInfo333:${dto.toEntity().ageLimit}"
        return dto.toEntity()
    }
}
