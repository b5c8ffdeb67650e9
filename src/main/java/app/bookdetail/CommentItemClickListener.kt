/*
 * Handles taps on child views inside the book detail list's comment items.
 */
package app.bookdetail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.comment.CommentActivity
import com.dalnetec.i18n.app.R

internal class CommentItemClickListener(val activity: BookDetailActivity) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A null view or any other child id matches no branch, so the tap is ignored.
        when (view?.id) {
            // Editing goes through runIfLoggedIn, which receives CommentEditAction to open the
            // comment dialog.
            R.id.comment_item_edit -> activity.runIfLoggedIn(CommentEditAction(this))
            R.id.comment_item_show_all -> {
                // When getBookDetail returns null, nothing opens.
                BookDetailActivity.getBookDetail(activity)?.run {
                    CommentActivity.start(activity, this)
                }
            }
        }
    }

}
