package app.comic.data

import app.event.PaginationMapper
import app.layout.Pagination
import io.reactivex.functions.Function

object ResponseMapper : Function<Pagination, PagedResult> {
    override fun apply(response: Pagination): PagedResult {
        // The whole conversion is delegated to PaginationMapper.toPagedResult.
        return PaginationMapper.toPagedResult(response)
    }
}
