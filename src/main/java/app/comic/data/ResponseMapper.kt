package app.comic.data

import app.event.PaginationMapper
import app.layout.Pagination
import i.b.d.f_2

object ResponseMapper : f_2<Pagination, PagedResult> {
    override fun apply(response: Pagination): PagedResult {
        // The whole conversion is delegated to PaginationMapper.toPagedResult.
        return PaginationMapper.toPagedResult(response)
    }
}
