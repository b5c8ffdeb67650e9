// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: MsgService, the message store.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    /** Stores the message's changed state, and tells the chat when notify is true. */
    void updateMessage(IMMessage message, boolean notify);
}
