// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: QueueAttachment, the card telling the
// user their place in the queue for a service agent, which they may leave.
package com.qiyukf.unicorn.protocol.attach.queue;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class QueueAttachment implements MsgAttachment {
    private String content;
    private boolean cancelled;

    public String getContent() {
        return content;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void markCancelled() {
        cancelled = true;
    }
}
