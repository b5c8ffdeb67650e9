package app.comic.data

import app.model.PagedResult
import com.norleren.comic.remote.model.PaginationModel
import app.util.ToastUtils
import io.reactivex.functions.Function

object PaginationMapper: Function<PaginationModel<*>, PagedResult<*>> {

  override fun apply(response: PaginationModel<*>): PagedResult<*> {
    return ToastUtils.toDomain(response)
  }

}
