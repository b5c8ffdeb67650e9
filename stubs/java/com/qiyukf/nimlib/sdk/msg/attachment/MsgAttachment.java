// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: MsgAttachment, the content of a card
// message.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
