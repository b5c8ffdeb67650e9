package com.norleren.comic.app.component.comment

import android.text.Html
import android.text.format.DateUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.Comment
import app.text.StringHelper
import app.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import elritix.io.component.widget.IconTextView

/**
 * Binds each Comment into an item_comment row. It loads the avatar with a user placeholder and
 * shows the post time relative to now. It shows or hides the badge, chapter and reply sections
 * from the comment's fields. The like button is registered as a child click, so clicks reach the
 * adapter's item-child listener rather than the row's.
 */
class CommentListAdapter :
        BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment, null) {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val replies = comment.replay
        val avatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        ImageLoader.with(avatar.context)
                .loadUrl(comment.userAvatar)
                .applyOptions(
                        StringHelper.sizedRequestOptions(R.drawable.img_sign_user)
                                .placeholder(R.drawable.img_sign_user)
                )
                .into(avatar)
        // commentTimeSeconds is in seconds and is scaled to milliseconds; DAY_IN_MILLIS as minimum
        // resolution keeps the relative time no finer than whole days. Each setGone shows its view
        // when the flag is true and hides it otherwise, so a badge appears only when good or top
        // equals 1.
        helper.setText(R.id.comment_item_name, comment.userNick)
                .setText(
                        R.id.comment_item_time, DateUtils.getRelativeTimeSpanString(
                        comment.commentTimeSeconds * 1000L,
                        System.currentTimeMillis(),
                        DateUtils.DAY_IN_MILLIS
                )
                )
                .setGone(R.id.comment_item_good_tag, comment.good == 1)
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .addOnClickListener(R.id.comment_item_like)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
        val chapter = helper.getView<TextView>(R.id.comment_item_chapter_name)
        // The chapter line is visible only when the comment has a chapter.
        if (comment.chapter == null) {
            helper.setGone(R.id.comment_item_chapter_name, false)
        } else {
            helper.setGone(R.id.comment_item_chapter_name, true)
        }
        val tv = helper.getView<IconTextView>(R.id.comment_item_like)
        // The like button is disabled while the comment's isSelected flag is set.
        tv.isEnabled = !comment.isSelected
        // Only the first reply is shown, under the detail_author string rather than the replier's
        // name; a null or empty list hides the whole reply block.
        if (replies != null && replies.isNotEmpty()) {
            helper.setGone(R.id.comment_item_replay, true)
            val reply = replies[0]
            helper.setText(
                    R.id.comment_item_replay_user_name, mContext.getString(
                    R.string.detail_author
            )
            )
                    .setText(R.id.comment_item_replay_content, reply.commentContent)
        } else {
            helper.setGone(R.id.comment_item_replay, false)
        }
    }
}
