// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: YSFUserInfo, the user shown to the
// service staff: an id and a JSON array of labelled fields.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
