package app.comic.data

import app.event.PaginationMapper
import app.layout.Pagination
import app.model.PagedResult
import io.reactivex.functions.Function

object ProgressMapper: Function<Pagination, PagedResult<*>> {

  override fun apply(records: Pagination): PagedResult<*> {
    return PaginationMapper.toDomain(records)
  }

}
