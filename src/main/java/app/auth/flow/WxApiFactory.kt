/*
 * Creates the WeChat API object for the fragment's context and AppConfig.wechatAppId(), with
 * signature checking turned on by the third argument.
 */
package app.auth.flow

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig

class WxApiFactory(private val fragment: SignInFragment) : () -> IWXAPI {
    override fun invoke(): IWXAPI {
        return WXAPIFactory.createWXAPI(fragment.requireContext(), AppConfig.wechatAppId(), true)
    }
}
