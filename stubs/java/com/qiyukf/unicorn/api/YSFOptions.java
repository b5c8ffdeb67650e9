// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: YSFOptions, the SDK's start-up
// options. With no customer-service server here, there is nothing to set.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
