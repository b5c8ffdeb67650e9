package app.comic.data

import app.event.PaginationMapper
import app.layout.Pagination
import app.model.PagedResult
import io.reactivex.functions.Function

object ConfigMapper : Function<Pagination, PagedResult<*>> {

  override fun apply(configs: Pagination): PagedResult<*> {
    return PaginationMapper.toDomain(configs)
  }

}
