package app.data.mapper

import com.norleren.comic.remote.model.PaginationModel
import common.convert.toEntity
import i.b.d.f_2

object PaginationMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        // Input must be a PaginationModel, or ClassCastException is thrown.
        val model = t as PaginationModel
        return model.toEntity()
    }
}
