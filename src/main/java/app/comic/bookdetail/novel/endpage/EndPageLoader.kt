/*
 * Loads the view model's bookId end page at a given index, turning data into Success and any error
 * into Error.
 */
package app.comic.bookdetail.novel.endpage

import io.reactivex.Single
import io.reactivex.functions.Function

class EndPageLoader(val viewModel: CommentViewModel) : Function<Int, Single<PageState>> {
    override fun apply(t: Int): Single<PageState> {
        return with(viewModel) {
            recommendRepository!!.getEndPage(bookId, t)
        }
            .map(SuccessMapper.instance)
            .onErrorReturn(ErrorMapper.instance)
    }
}
