// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: MessageViewHolder, the base of the
// SDK's chat rows, which the tree's EvaluationViewHolder and QueueViewHolder extend: the row's message, its
// content text, action button and divider, and the chat's MsgAdapter.
package com.qiyukf.unicorn.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class MessageViewHolder {
    protected Context context;
    protected IMMessage message;
    protected TextView contentText;
    protected TextView actionButton;
    protected View actionDivider;
    private MsgAdapter adapter;

    /** Binds the row's content; subclasses fill in their card. */
    public void bindContentView() {
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    /** The chat list the rows belong to; its event listener, when set, is told of a cancelled queue. */
    public static class MsgAdapter {
        private EventListener eventListener;

        public EventListener getEventListener() {
            return eventListener;
        }

        public interface EventListener {
            void onCancelQueue();
        }
    }
}
