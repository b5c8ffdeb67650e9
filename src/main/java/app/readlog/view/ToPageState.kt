/*
 * Maps a fetched page to a state: a total of 0 gives Empty, and any other total gives Success with
 * that page.
 */
package app.readlog.view

import app.model.Pagination
import app.model.ReadLogItem
import io.reactivex.functions.Function

internal object ToPageState : Function<Pagination<ReadLogItem>, PageState> {
    override fun apply(it: Pagination<ReadLogItem>): PageState {
        return if (it.total == 0) PageState.Empty else PageState.Success(it)
    }
}
