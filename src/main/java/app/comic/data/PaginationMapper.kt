package app.comic.data

import app.model.PagedResult
import com.norleren.comic.remote.model.PaginationModel
import common.util.toDomain
import io.reactivex.functions.Function

object PaginationMapper: Function<PaginationModel, PagedResult<*>> {

  override fun apply(response: PaginationModel): PagedResult<*> {
    return response.toDomain()
  }

}
