package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.PaginationModel
import io.reactivex.functions.Function

object PaginationMapper : Function<PaginationModel<*>, Any> {

    override fun apply(model: PaginationModel<*>): Any {
        // The page's data, total and next pass on unchanged.
        return ToastUtils.toDomain(model)
    }
}
