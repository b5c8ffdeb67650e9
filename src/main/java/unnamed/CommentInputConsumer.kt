/*
 * Handles comment text from a CommentEditDialog in three modes. Mode 0 warns with a toast when the
 * text is shorter than 20 characters. Mode 1 disables the input and submit views. Mode 2 checks
 * the text for spam-like patterns. It re-enables the views and reports invalid input when a
 * pattern matches, or posts the comment through the presenter's repository when none does. Any
 * other mode throws NullPointerException.
 */
package unnamed

import app.comic.data.CommentRepositoryImpl as CommentDataRepository
import app.comment.list.CommentEditDialog
import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import io.reactivex.functions.Consumer

internal class CommentInputConsumer<T>(val mode: Int, val owner: CommentEditDialog) : Consumer<T> {
  
  override fun accept(t: T)  {
    when(mode) {
    0 ->{
        val bookTitle: String = t as String
         if (bookTitle.length < 20) {
                 ToastUtils.showToast(owner.context, owner.context!!.getString(R.string.message_comment_input))
         }
    }
    1 ->{ 
        val bookTitle: String = t as String
        CommentEditDialog.getInputView(owner).setEnabled(false)
        CommentEditDialog.getSubmitView(owner).setEnabled(false)
    
    }
    2 ->{
        val bookTitle: String = t as String
        // matches() tests the whole string against four alternatives. It rejects text made only of
        // digits, text made of one chunk repeated four or more times (for example "abababab"),
        // text starting with five or more digits, and text containing three whitespace characters
        // in a row.
        if (bookTitle.matches("(?:^\\d+\$)|(?:(\\S+)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex())) {
            // Only the rejected path re-enables the views that mode 1 disabled, so the user can
            // edit and submit again.
            CommentEditDialog.getSubmitView(owner).setEnabled(true)
            CommentEditDialog.getInputView(owner).setEnabled(true)
            CommentEditDialog.showInvalidInput(owner)
        } else {
            val presenter = CommentEditDialog.getPresenter(owner)
            val dialogType = owner.dialogType
            val bookId = CommentEditDialog.getBookId(owner)
            val chapterId = CommentEditDialog.getChapterId(owner)
            // dialogType 1 posts a book-level comment as type 1 with chapter 0. Any other type
            // posts type 2 with the chapter id. The success and error consumers get mode 0 or 1 to
            // match.
            val disposable = (if (dialogType == 1) {
                (presenter.commentRepository as CommentDataRepository).postComment(bookId, bookTitle, 1, 0)
                    .doOnSuccess(PublishTipConsumer<Any>(0, presenter))
                    .doOnError(ErrorResultConsumer(0, presenter))
            } else {
                (presenter.commentRepository as CommentDataRepository).postComment(bookId, bookTitle, 2, chapterId)
                    .doOnSuccess(PublishTipConsumer<Any>(1, presenter))
                    .doOnError(ErrorResultConsumer(1, presenter))
            }).subscribe()
            // The request's disposable goes into the presenter's disposables, so the presenter
            // holds it alongside its other subscriptions.
            presenter.disposables.add(disposable)
        }
    }
    else -> throw NullPointerException()
    }



  }
}
