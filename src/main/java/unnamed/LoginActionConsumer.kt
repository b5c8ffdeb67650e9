/*
 * Starts a sign-in from a SignInFragment, with kind choosing the provider: 0 for WeChat, 1 for
 * Facebook and 2 for LINE, while other kinds throw NullPointerException. WeChat and Facebook show
 * the fragment's loading dialog with a provider-specific message before the request goes out. LINE
 * starts its login activity for a result instead.
 */
package unnamed

import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import com.facebook.AccessToken
import com.facebook.internal.Validate
import com.facebook.login.LoginManager
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.linecorp.linesdk.internal.EncryptorHolder
import app.auth.flow.SignInFragment
import app.auth.flow.WxApiFactory
import config.AppConfig
import io.reactivex.functions.Consumer

class LoginActionConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (kind) {
            0 -> {
                // If the WeChat app is not installed, only a toast is shown and no dialog opens.
                if (WxApiFactory(owner as SignInFragment)().isWXAppInstalled) {
                    owner.loadingDialog.message = owner.getString(R.string.logining_wechat_hint)
                    owner.loadingDialog.show()
                    owner.sendWechatAuthRequest()
                } else {
                    ToastUtils.showToast(owner.requireContext(), owner.getString(R.string.uninstalled_wechat_hint))
                }
            }
            1 -> {
                (owner as SignInFragment).loadingDialog.message = owner.getString(R.string.logining_facebook_hint)
                owner.loadingDialog.show()
                val accessToken = AccessToken.getCurrentAccessToken()
                // An unexpired current token is logged out first, so the login below starts from a
                // signed-out state.
                if (accessToken != null && !accessToken.isExpired) {
                    LoginManager.getInstance().logOut()
                }
                // This checks that the app has internet permission before the Facebook login call.
                Validate.hasInternetPermissions(owner.requireContext())
                LoginManager.getInstance().logInWithReadPermissions(owner, listOf("email", "public_profile"))
            }
            2 -> {
                val fragment = owner as SignInFragment
                try {
                    val context = fragment.requireContext()
                    val channelId = AppConfig.lineChannelID()
                    val configuration = LineAuthenticationConfig.Builder(channelId).build()
                    val permissions = emptyList<String>()
                    // The encryptor is prepared on a worker thread unless the configuration
                    // disables that step.
                    if (!configuration.isEncryptorPreparationDisabled) {
                        EncryptorHolder.initializeOnWorkerThread(context)
                    }
                    val intent = LineAuthenticationActivity.getLoginIntent(context, configuration, permissions)
                    // Request code 6 identifies this result when it returns to the fragment.
                    fragment.startActivityForResult(intent, 6, null)
                } catch (error: Exception) {
                    // failures while starting the LINE login are ignored
                }
            }
            else -> throw NullPointerException()
        }
    }
}
