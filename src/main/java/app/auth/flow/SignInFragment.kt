/*
 * Runs a sign-in screen for WeChat, Google, Facebook and LINE. Each button click starts a provider
 * flow, usually after showing the loading dialog. Results come back through onActivityResult, the
 * WeChat broadcast receiver or the Google task listener. A credential is then pushed into one of
 * the presenter's subjects, while Facebook results are handed to the CallbackManager and its
 * registered callback. The presenter's userSubject is observed on the main thread and handed to
 * ResultDispatchObserver with this fragment. Provider objects are created lazily by factory
 * objects that read the fragment's context, so none of them may be touched before attachment.
 */
package app.auth.flow

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter.sendLogin
import analytics.AnalyticsLogger
import app.model.User
import com.dalnetec.i18n.app.R
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import com.tencent.mm.opensdk.modelmsg.SendAuth
import config.AppConfig
import app.util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class SignInFragment : Fragment() {
    /**
     * Each lazy field below calls its factory once, on first read; factories that call
     * requireContext or requireActivity throw if they are first read before the fragment is
     * attached.
     */
    internal val loadingDialog by lazy(LoadingDialogFactory(this))
    private val loginHint: TextView by ImageLoader.bindView(this, R.id.login_hint)

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only receives WeChat
     * results while the view exists.
     */
    private var wechatLoginReceiver = WechatLoginReceiver()
    private val wxApi by lazy(WxApiFactory(this))

    /**
     * Read by GoogleSignInClientFactory when the client is first built.
     */
    internal val gsoLazy by lazy(GoogleSignInOptionsFactory)

    internal val googleSignInClient by lazy(GoogleSignInClientFactory(this))

    /**
     * One instance per fragment, so the manager the LoginManager callback is registered with is
     * the same one fed in handleActivityResult.
     */
    private val callbackManager: CallbackManager by lazy(CallbackManagerFactory)

    private val lineApiClient by lazy(LineApiClientFactory(this))

    /**
     * Its factory first runs in onAttach after super.onAttach, when a context is available.
     */
    val authViewModel by lazy(AuthViewModelFactory(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // attach() runs on every attach, but the lazy presenter is built only once per fragment
        // instance.
        authViewModel.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the userSubject subscription added in onViewCreated, so results are not
        // dispatched after the view is gone.
        authViewModel.disposables.clear()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatLoginReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Provider flows start other activities, which stops this fragment and dismisses the
        // dialog; handleActivityResult shows it again on an OK result.
        loadingDialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inc = inflater.inflate(R.layout.sign_in_frag, container, false)
        val activity = requireActivity()
        activity.title = getString(R.string.title_login)
        // Listens for local broadcasts with the WECHAT_LOGIN action, which WechatLoginReceiver
        // turns into a request code 2 result.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(wechatLoginReceiver, IntentFilter().apply {
                addAction("WECHAT_LOGIN")
            })

        // Reading wxApi here builds the WeChat API object; the app is registered only when WeChat
        // is installed.
        if (wxApi.isWXAppInstalled) {
            wxApi.registerApp(AppConfig.wechatAppId())
        }
        return inc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickableHint = getString(R.string.login_terms_hint)
        // The spans cover fixed character ranges: 10 to 14 opens the service terms and 15 to the
        // end opens the privacy policy. The string must be at least 15 characters long, or setSpan
        // throws. The ranges only line up with the link words if each translation keeps that
        // layout.
        SpannableStringBuilder(clickableHint).apply {
            setSpan(
                ServiceTermsSpan(this@SignInFragment),
                10,
                14,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                PrivacyPolicySpan(this@SignInFragment),
                15,
                clickableHint.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.also {
            // LinkMovementMethod makes the ClickableSpans respond to taps.
            loginHint.movementMethod = LinkMovementMethod.getInstance()
            loginHint.text = it
        }
        loadingDialog.setCanceledOnTouchOutside(false)
        // throttleFirst passes the first click and drops others for 300 ms; taps at 0, 100 and 350
        // ms start the flow twice, at 0 and 350.
        view.findViewById<View>(R.id.sign_in_weixin).clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadingDialog.message = getString(R.string.login_loading)
                loadingDialog.show()
                // The WeChat answer arrives later through WechatLoginReceiver, not through
                // onActivityResult.
                sendWechatAuthRequest()
            }
        view.findViewById<View>(R.id.sign_in_google).clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadingDialog.message = getString(R.string.login_loading)
                loadingDialog.show()
                // Signs out first, so the silent sign-in below does not simply reuse the previous
                // account.
                googleSignInClient.signOut()

                // On success the ID token goes straight to deviceIdSubject, and an account without
                // a token emits nothing. On failure the interactive sign-in screen is launched
                // with request code 5, which handleActivityResult handles.
                googleSignInClient.silentSignIn().addOnCompleteListener {
                    if (it.isSuccessful) {
                        val account = it.getResult(ApiException::class.java)
                        account?.let {
                            val deviceId = it.idToken ?: return@let
                            authViewModel.deviceIdSubject.subject.onNext(deviceId)
                        }
                    } else {
                        val intent = googleSignInClient.signInIntent
                        // Google sign-in request
                        startActivityForResult(intent, 5)
                    }
                }
            }
        view.findViewById<View>(R.id.sign_in_facebook).clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadingDialog.message = getString(R.string.login_loading)
                loadingDialog.show()
                // The result returns through onActivityResult to callbackManager, which passes it
                // to the callback registered at the end of this method.
                LoginManager.getInstance().logInWithReadPermissions(
                    this, listOf("public_profile", "user_friends", "email")
                )
            }
        view.findViewById<View>(R.id.sign_in_line).clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // No dialog is shown before launching LINE; handleActivityResult shows it when the
                // result is OK.
                val intent = LineLoginApi.getLoginIntent(requireContext(), AppConfig.lineChannelID())
                // LINE login request
                startActivityForResult(intent, 6)
            }

        // Each user the presenter emits is handed to ResultDispatchObserver on the main thread;
        // the subscription lives in the presenter's disposables and is cleared in onDestroyView.
        authViewModel.disposables.add(authViewModel.userSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).doOnNext(ResultDispatchObserver(this)).subscribe())

        // Facebook login results reach LoginViewModelFactory(this) through callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, LoginViewModelFactory(this))
    }

    /**
     * Dismisses the dialog even when the view is gone; the Snackbar is only shown while a view
     * exists.
     */
    fun showSignInError(message: String) {
        loadingDialog.dismiss()
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
                .setAction(getString(R.string.confirm), null)
                .show()
        }
    }

    /**
     * Logs completion to both analytics loggers. Then, only if still attached to an activity, it
     * calls sendLogin and finishes the activity with RESULT_OK.
     */
    fun onSignInSuccess(user: User) {
        loadingDialog.dismiss()
        AnalyticsLogger.mFbLogger.logEvent("fb_mobile_complete_registration", null as Bundle?)
        AnalyticsLogger.mFirebase.logEvent("login", null)
        activity?.let {
            sendLogin(requireContext())
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shared by onActivityResult and WechatLoginReceiver. Every result is first given to
     * callbackManager, so Facebook results are handled whatever the request code. Any non-OK
     * result only dismisses the dialog.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            loadingDialog.message = getString(R.string.login_loading)
            loadingDialog.show()
            when (requestCode) {
                // WeChat login result
                2 -> {
                    // A missing code extra is sent as the literal no_code rather than skipped.
                    val code = data?.getStringExtra("code") ?: "no_code"
                    authViewModel.tokenSubject.subject.onNext(code)
                }
                // Google sign-in result
                5 -> {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException when sign-in failed; a signed-in account
                        // without an ID token emits nothing.
                        val account = task.getResult(ApiException::class.java)
                        account?.let {
                            val deviceId = it.idToken ?: return@let
                            authViewModel.deviceIdSubject.subject.onNext(deviceId)
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        val error = getString(R.string.login_error_defaulf_hint)
                        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    }
                }
                // LINE login result
                6 -> {
                    // Without data the LINE result cannot be read, so the method returns with the
                    // dialog still shown.
                    data ?: return
                    val lineResult = LineLoginApi.getLoginResultFromIntent(data)
                    val accessToken = lineResult.lineCredential?.accessToken?.accessToken
                    // A successful login with a token sends the access token into emailSubject.
                    // Cancellation or an authentication agent error only dismisses the dialog.
                    // Every other code shows the default error toast.
                    when (lineResult.responseCode) {
                        LineApiResponseCode.SUCCESS -> {
                            accessToken ?: return
                            authViewModel.emailSubject.subject.onNext(accessToken)
                        }
                        LineApiResponseCode.SERVER_ERROR,
                        LineApiResponseCode.NETWORK_ERROR -> {
                            val error = getString(R.string.login_error_defaulf_hint)
                            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                        }
                        LineApiResponseCode.CANCEL,
                        LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> {
                            loadingDialog.dismiss()
                        }
                        else -> {
                            val error = getString(R.string.login_error_defaulf_hint)
                            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                        }

                    }
                }
            }
        } else {
            loadingDialog.dismiss()
        }
    }

    fun sendWechatAuthRequest() {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        // The state field carries AppConfig.wechatAppId(); the reply comes back through the
        // WECHAT_LOGIN broadcast.
        request.state = AppConfig.wechatAppId()
        wxApi.sendReq(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All results, Facebook's included, go through handleActivityResult.
        handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * An inner class, so it can call the fragment's handleActivityResult.
     */
    inner class WechatLoginReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing result extra counts as false and becomes RESULT_CANCELED, which only
            // dismisses the dialog. A true value routes the intent through the WeChat branch with
            // request code 2.
            val isOk = intent.getBooleanExtra("result", false)
            handleActivityResult(requestCode = 2, resultCode = if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED, data = intent)
        }
    }
}
