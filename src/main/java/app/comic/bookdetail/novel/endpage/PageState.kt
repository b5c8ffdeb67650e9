/*
 * The result of loading an end page: either the loaded book data or an error code with a message.
 */
package app.comic.bookdetail.novel.endpage

import app.model.EndPageBook

sealed class PageState {
    data class Success(val data: EndPageBook) : PageState()
    data class Error(val code: Int, val messag: String) : PageState()
}
