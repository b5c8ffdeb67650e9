// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: IMMessage, one chat message: its
// session and its attachment (an evaluation or queue card). Only the tree's two SDK view holders use it.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public interface IMMessage {
    String getSessionId();

    MsgAttachment getAttachment();
}
