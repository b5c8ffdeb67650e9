/*
 * Gives the comment at a position a one-time upvote: it marks the comment selected, raises its
 * count, redraws the row and sends the vote.
 */
package app.comment.list

import app.model.Comment
import com.chad.library.adapter.base.BaseQuickAdapter

class BookItemLoadAction(private val parent: CommentLikeListener, private val adapter:BaseQuickAdapter<*, *>? , private val position:Int) : () -> Unit {
    override fun invoke() {
        val fr = parent.listFragment
        val item = adapter?.data?.get(position)
        if (item is Comment) {

            // A selected comment is skipped, so repeat taps cast no second vote.
            if(item.isSelected)
                return
            item.isSelected = true
            item.setVoteNum(item.getVoteNum() + 1)
            adapter!!.notifyItemChanged(adapter.headerLayoutCount + position)
            fr.mViewModel.commentRepository.voteComment(item.commentId, true)
        }
    }

}
