/*
 * Opens a new comment dialog on the listener's activity for the current book, passing the book id
 * and 0 to showDialog.
 */
package app.bookdetail

import app.comment.list.CommentEditDialog
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

internal class CommentEditAction(private val owner: CommentItemClickListener) : Function0<Unit> {
    override fun invoke() {
        CommentEditDialog.newCommentDialog(owner.activity)
            .showDialog(BookDetailActivity.getBookId(owner.activity), 0)
    }

}
