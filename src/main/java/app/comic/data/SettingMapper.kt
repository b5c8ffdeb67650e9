package app.comic.data

import app.event.PaginationMapper
import app.layout.Pagination
import app.model.PagedResult
import io.reactivex.functions.Function

object SettingMapper : Function<Pagination, PagedResult<*>> {

  override fun apply(settings: Pagination): PagedResult<*> {
    return PaginationMapper.toDomain(settings)
  }

}
