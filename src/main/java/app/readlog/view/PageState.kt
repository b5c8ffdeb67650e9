/*
 * The four states the read-log list can show: a loaded page, loading, no records, or a failure
 * with code and message.
 */
package app.readlog.view

import app.model.Pagination
import app.model.ReadLogItem

sealed class PageState {

    data class Success(val item: Pagination<ReadLogItem>) : PageState()
    object Loading : PageState()
    object Empty : PageState()
    data class Error(val code: Int, val message: String) : PageState()
}
