/*
 * Shows a queue message bubble whose button lets the user leave the queue. A cancelled attachment
 * gets a disabled grey button. Otherwise, a click marks the attachment cancelled, notifies the
 * adapter's event listener and stores the updated message.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

import com.qiyukf.basesdk.common.util.DensityUtil;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.queue.QueueAttachment;
import com.qiyukf.unicorn.util.RichTextUtil;

public class QueueViewHolder extends MessageViewHolder {

    @Override
    public void bindContentView() {
        super.bindContentView();

        final QueueAttachment attachment = (QueueAttachment) message.getAttachment();
        RichTextUtil.setText(contentText, attachment.getContent(), DensityUtil.dip2px(245f), message.getSessionId(), 0);
        actionButton.setText(attachment.getContent());
        // Both branches use the same cancel label and differ only in enabled state and colour. The
        // cancelled branch sets no new click listener.
        if (attachment.isCancelled()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
            actionButton.setText(context.getString(R.string.ysf_cancel_in_queue));
        } else {
            actionButton.setEnabled(true);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
            actionButton.setText(context.getString(R.string.ysf_cancel_in_queue));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapter().getEventListener() != null) {
                        // Marked before updateMessage so that the stored message carries the
                        // cancelled flag and the next bind shows the disabled state. Without an
                        // event listener, the click does nothing.
                        attachment.markCancelled();
                        getAdapter().getEventListener().onCancelQueue();
                        com.qiyukf.nimlib.sdk.NIMClient.getService(MsgService.class).updateMessage(message, true);
                    }
                }
            });
        }
    }
}
