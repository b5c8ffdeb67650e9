/*
 * Binds sectioned message data to list rows. Headers get plain text. Each message row shows a
 * bracketed title, a formatted time, an unread hint and a body parsed into rich text. The adapter
 * itself receives link taps from the parser and routes each URL.
 */
package com.norleren.comic.app.component.accountcenter.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.adapter.RichTextParser
import app.model.MessageList
import app.model.MessageItem
import app.core.UrlRouter
import app.message.list.MessageListPresenter

class MessageListAdapter2(val context: Context):
    BaseSectionQuickAdapter<MessageListPresenter.MessageSection, BaseViewHolder>(
        R.layout.fiery_item_message,
        R.layout.fiery_message_header,
        mutableListOf()
    ), RichTextParser.LinkClickListener {
    override fun convert(helper: BaseViewHolder?, item: MessageListPresenter.MessageSection?) {
        (item?.t as MessageItem).apply {
            val context = helper!!.itemView.context
            val parser = RichTextParser(content)
            parser.listener = this@MessageListAdapter2
            parser.parse()

            helper.getView<TextView>(R.id.item_message_desc).run {
                // Without LinkMovementMethod, the link spans would still render but would not
                // respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = parser.buildText(context)
            }

            helper.setText(R.id.item_message_title, "【${title}】")
                .setText(
                    R.id.item_message_time_stamp,
                    ToastUtils.formatDatetime(addTime * 1000L)
                ).setGone(R.id.item_message_hint, statusCode == "unread")
        }
    }

    override fun onLinkClick(url: String) {
        UrlRouter().openUrl(context, url)
    }

    override fun convertHead(helper: BaseViewHolder?, item: MessageListPresenter.MessageSection?) {
        helper!!.setText(R.id.tv_header,item?.header)
    }
}
