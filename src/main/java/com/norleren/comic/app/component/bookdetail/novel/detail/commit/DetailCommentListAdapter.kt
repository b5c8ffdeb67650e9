/*
 * Binds each Comment to a row of the comment list: avatar, nickname, date, chapter title, good and
 * top tags, HTML content, a like button and, when there is one, the first reply under an author
 * label. The like view is registered as a child click, so taps on it go to the adapter's child
 * click handling and not to the row. The adapter's data list also drives the divider, which every
 * row except the last shows.
 */
package com.norleren.comic.app.component.bookdetail.novel.detail.commit

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.Comment
import app.comic.bookdetail.novel.comment.ViewClickListener
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import elritix.io.component.widget.IconTextView

class DetailCommentListAdapter :
        BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.fiery_detail_comment_item, null)   {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val subComments = comment.replay

        /* 头像 */
        val avatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)

        val options = RequestOptions()
                .placeholder(R.drawable.img_sign_user)
                .error(R.drawable.img_sign_user)

        ImageLoader.with(avatar.context)
                .load(comment.userAvatar)
                .apply(options)
                .into(avatar)

        /* 昵称 */
        helper.setText(R.id.comment_item_name, comment.userNick)

        /* 评论时间 */
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Converts seconds to milliseconds as a Long; for example, 1,600,000,000 s becomes
        // 1,600,000,000,000 ms. The date is formatted as year-month-day in the device locale.
        val time = format.format(Date(comment.commentTimeSeconds * 1000L))
        helper.setText(R.id.comment_item_time, time)

        /* 章节名 */
        val chapter = comment.chapter
        // A null chapter gives the text "(null)", but this view is hidden further down whenever
        // the title is null.
        helper.setText(R.id.comment_item_chapter_name, "(${chapter?.title})")

        /* Good 标记 */
        helper.setGone(R.id.comment_item_good_tag, comment.good == 1)

        /* Top 标记 */
        helper.setGone(R.id.comment_item_top_tag, comment.top == 1)

        helper.addOnClickListener(R.id.comment_item_like)

        /* 内容 */
        helper.setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))

        val likeView = helper.getView<IconTextView>(R.id.comment_item_like)

        // A selected comment shows at least 1 like; for example, 0 votes and selected gives "1". A
        // count of 0 or less on an unselected comment shows the plain like label instead. Selected
        // rows also disable the button.
        var like = comment.getVoteNum()
        if (comment.isSelected) {
            like = Math.max(like, 1)
        }
        val likeText :String = if (like <= 0){
            mContext.getString(R.string.label_like)
        }else like.toString()

        likeView.text = likeText
        likeView.setIcon(if (comment.isSelected) R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like)
        likeView.isEnabled = !comment.isSelected

        helper.setGone(R.id.comment_item_chapter_name,chapter?.title != null)

        val hasReply = subComments != null && subComments.isNotEmpty()
        helper.setGone(R.id.comment_item_replay, hasReply)

        // Only the first reply is used, and it gets the author label as its user name.
        if (hasReply) {
            val subComment = subComments!![0]
            val s = mContext.getString(R.string.detail_author)
            helper.setText(R.id.comment_item_replay_user_name, s)
                    .setText(R.id.comment_item_replay_content, subComment.commentContent)
        }

        // Replaces the reply text set just above with the reply-label prefix followed by the reply
        // content. Only the prefix, from 0 to the label's length, carries the ViewClickListener
        // span.
        if (hasReply){
            val subComment = subComments!![0]

            val highlightColor = 0x2D54B1
            // toHexString gives six digits for this value, so parseColor reads it as #RRGGBB and
            // returns an opaque color. All three span colors use it.
            val labelFGColor = Color.parseColor("#${Integer.toHexString(highlightColor)}")
            //点击标签样式
            val bgColorNormal = labelFGColor
            val bgColorHighlight = labelFGColor
            val fgColor = labelFGColor

            val label = mContext.getString(R.string.comment_author_reply)
            val title = "${mContext.getString(R.string.comment_author_reply)}${subComment.commentContent}"

            val highlightSpan = ViewClickListener(bgColorNormal,
                    bgColorHighlight, fgColor, false)

            val builder = SpannableStringBuilder(title)

            val from = 0
            val to = label.length
            builder.setSpan(highlightSpan, from, to,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            helper.setText(R.id.comment_item_replay_content,builder)
        }

        // Hides the divider on the last row; for example, with 3 comments only position 2 drops
        // it.
        if (helper.getLayoutPosition() != commentCount() - 1) {
            helper.setGone(R.id.view_line,true)
        }else{
            helper.setGone(R.id.view_line,false)
        }

    }

    fun commentCount():Int{
        return data.size
    }

}
