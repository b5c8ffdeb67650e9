// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: NIMClient, which hands out the SDK's
// services. The only one here is a MsgService, and with no chat store it keeps nothing.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class NIMClient {
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return (T) (MsgService) (IMMessage message, boolean notify) -> {
            };
        }
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
