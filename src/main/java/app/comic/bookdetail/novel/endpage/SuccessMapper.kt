/*
 * Wraps each loaded EndPageBook in PageState.Success, and because it keeps no state, one shared
 * instance serves every caller.
 */
package app.comic.bookdetail.novel.endpage

import app.model.EndPageBook
import io.reactivex.functions.Function

class SuccessMapper : Function<EndPageBook, PageState> {
    companion object {
        val instance = SuccessMapper()
    }

    override fun apply(t: EndPageBook): PageState {
        return PageState.Success(t)
    }
}
