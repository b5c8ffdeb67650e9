package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.PaginationModel
import io.reactivex.functions.Function

object PaginationSummaryMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Input must be a PaginationModel, or ClassCastException is thrown.
        val model = t as PaginationModel<*>
        return ToastUtils.toDomain(model)
    }
}
