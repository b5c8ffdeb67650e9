/*
 * Handles taps on a comment's like control. After a network check, it marks the comment as
 * selected, raises its vote count by one and redraws the row. It then passes the vote to the
 * comment repository held by the fragment's view model.
 */
package app.comic.bookdetail.novel.comment

import android.view.View
import app.model.Comment
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norleren.comic.app.component.bookdetail.novel.detail.commit.DetailCommentListFragment
import com.dalnetec.i18n.app.R

class CommentItemChildClickListener(
    val fragment: DetailCommentListFragment
) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, pos: Int) {
        when (v?.id) {
            R.id.comment_item_like -> {
                if (!ToastUtils.isNetworkAvailable(fragment.requireContext().applicationContext)) {
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                    return
                }
                fragment.runIfLoggedIn {
                    val item = adapter?.data?.get(pos)
                    // The isSelected check turns a second tap on an already liked comment into a
                    // no-op, so each item's count rises at most once.
                    if (item is Comment && !item.isSelected) {
                        item.isSelected = true
                        item.setVoteNum(item.getVoteNum() + 1)
                        // pos indexes the data list, but adapter rows include headers; with one
                        // header, data item 3 is row 4.
                        adapter!!.notifyItemChanged(adapter.headerLayoutCount + pos)
                        fragment.mViewModel.apply {
                            // The count was already raised locally; the repository sends the vote.
                            commentRepo.voteComment(item.commentId, true)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
