package com.dalnetec.i18n.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig

/**
 * The screen the WeChat app answers the app's requests to (its SDK sends answers to <package>.wxapi.WXEntryActivity).
 * A sign-in answer goes on to SignInFragment's WechatLoginReceiver as the "WECHAT_LOGIN" local broadcast: "result"
 * true with the auth "code" when the user agreed, false otherwise.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId(), true).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(request: BaseReq) {
        finish()
    }

    override fun onResp(response: BaseResp) {
        if (response is SendAuth.Resp) {
            val answer = Intent("WECHAT_LOGIN")
                .putExtra("result", response.errCode == BaseResp.ErrCode.ERR_OK)
                .putExtra("code", response.code)
            LocalBroadcastManager.getInstance(this).sendBroadcast(answer)
        }
        finish()
    }
}
