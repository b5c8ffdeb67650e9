/*
 * Hosts one WebView page whose URL comes from the fragment arguments, together with
 * pull-to-refresh, an animated progress bar and a status layout for error and content states.
 * onCreateView finds the views and starts loading the user. onViewCreated then sets up the
 * settings, the bridge, the status helper, cookies and the clients, and loads the URL;
 * onDestroyView tears the view down. The page calls back through WebBridgeCallback, which is
 * exposed to its JavaScript as AndroidProxy.
 */
package app.refresh.listener

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment


import app.injection.AppProvider
import app.text.StringHelper
import app.web.bridge.BridgeCallback
import app.web.bridge.WebViewBridge
import app.widget.StatusViewBuilder

import com.norleren.comic.app.widget.NewStatusLayout
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import app.presenter.auth.UserPresenter
import com.dalnetec.i18n.app.R

import config.AppConfig

/**
 * A simple [Fragment] subclass.
 * Use the [WebFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WebFragment : Fragment() {

    /**
     * Animates progressBar from value1 to value over 200 ms with a single reused animator: the
     * first call creates it, and later calls cancel it and retarget it. Old listeners are removed,
     * so a HideProgressListener from an earlier page finish cannot hide the bar at the end of a
     * later animation; a null listener leaves no listener attached.
     */
    fun animateProgress(value1: Int, value: Int, listener: Animator.AnimatorListener?) {
        progressAnimator?.cancel()
        // setIntValues returns Unit rather than null, so the run block executes only while no
        // animator exists yet.
        progressAnimator?.setIntValues(value1, value) ?: run {
            progressAnimator =
                    ObjectAnimator.ofInt(progressBar, "progress", value1, value).apply {
                        duration = 200
                        interpolator = AccelerateDecelerateInterpolator()
                    }
        }
        progressAnimator?.removeAllListeners()
        listener?.let {
            progressAnimator?.addListener(it)
        }
        progressAnimator?.start()
    }

    /**
     * Read from the url argument in onCreate, and an empty string if the bundle lacks it; create
     * the fragment through newInstance so the field is set before onViewCreated loads it.
     */
    lateinit var url: String
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Built on first access from the app-wide user repository; onCreateView touches it first, and
     * onDestroyView clears its disposables.
     */
    val viewModel: UserPresenter by lazy {
        val repository = AppProvider.mProviderImpl.userRepository()
        return@lazy UserPresenter(repository)
    }
    lateinit var webView: WebView
    lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    lateinit var progressBar: ProgressBar
    private lateinit var statusLayout: NewStatusLayout
    /**
     * Created in onViewCreated around statusLayout; both web clients use its layout to show
     * content or errors.
     */
    lateinit var stateHelper: StatusViewBuilder
    private lateinit var webDelegate: WebViewBridge


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.web_frag, container, false)
        webView = view.findViewById(R.id.web_view)
        refreshLayout = view.findViewById(R.id.web_refresh_layout)

        progressBar = view.findViewById(R.id.web_progress)
        statusLayout = view.findViewById(R.id.message_list_status)
        viewModel.loadUser()

        webDelegate = WebViewBridge(webView)

        return view
    }

    /**
     * Cancel and drop the animator first, because it targets progressBar and would keep running
     * against the discarded view.
     */
    override fun onDestroyView() {
        progressAnimator?.cancel()
        progressAnimator = null
        // Loading is stopped before destroy, and the WebView must not be used after this call.
        webView.stopLoading()
        webView.destroy()
        super.onDestroyView()
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout.setScollUpChild(webView)
        (webDelegate.webView.get() ?: throw IllegalStateException("WebView is Null!!!")).settings.javaScriptEnabled = true
        webView.settings.apply {
            javaScriptEnabled = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            setAppCachePath(AppConfig.cacheDirPath)
            displayZoomControls = false // 不启用缩放工具条
            builtInZoomControls = false // 不启用缩放
            userAgentString = AppConfig.UA()
            setSupportZoom(false)
        }
        if (Build.VERSION.SDK_INT >= 3) {
            webView!!.removeJavascriptInterface("searchBoxJavaBridge_")
        }
        if (Build.VERSION.SDK_INT >= 11) {
            webView!!.removeJavascriptInterface("accessibility")
            webView!!.removeJavascriptInterface("accessibilityTraversal")
        }
        // Exposes WebBridgeCallback to the page's JavaScript under the name AndroidProxy.
        webDelegate.addJavascriptInterface(WebBridgeCallback(), "AndroidProxy")

        // Sets up the error view with its message and a RetryClickListener, then calls loadSuccess
        // before any page has loaded.
        statusLayout!!.also {
            stateHelper = StatusViewBuilder(it)
            stateHelper.showError(
                StringHelper.loadStringAndNotify(
                    this@WebFragment,
                    R.string.view_status_empty,
                    "getString(R.string.view_status_empty)",
                    stateHelper,
                    R.drawable.img_page_empty,
                    R.string.error_get_purchase_list
                ),
                RetryClickListener(this)
            )
            stateHelper.layout.loadSuccess()
        }

        // This turns cookies off in the app-wide CookieManager, not only for this view;
        // third-party cookies are turned off for this view from API 21.
        CookieManager.getInstance().setAcceptCookie(false)
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView!!, false)
        }

        // The clients are attached after stateHelper and progressBar exist and before the load, so
        // the first callbacks find them set.
        webView!!.webViewClient = PageWebViewClient(this)
        webView!!.webChromeClient = ChromeClient(this)

        refreshLayout!!.setOnRefreshListener(RefreshListener(this))

        webView!!.loadUrl(url)
    }

    /**
     * Reloads the page when an activity started with request code 100 returns RESULT_OK; any other
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            webView.reload()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment WebFragment.
         */
        @JvmStatic
        fun newInstance(url: String) =
                WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                    }
                }

        /** The user presenter of the fragment; the page bridge asks it for the signed-in user. */
        @JvmStatic
        fun viewModelOf(fragment: WebFragment): UserPresenter = fragment.viewModel
    }

    /**
     * It is inner so its methods can use the fragment's requireContext, getString and
     * startActivity, which throw IllegalStateException once the fragment is detached.
     */
    inner class WebBridgeCallback : BridgeCallback() {
        /** The fragment whose user the bridge reports to the page. */
        @JvmField
        val fragment: WebFragment = this@WebFragment

        override fun showMessageToast(msg: String?) {
            // A null message shows no toast.
            msg?.apply {
                Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT)
                        .show()
            }
        }

        /** The page's share button: the app's share text to any app. */
        override fun shareToAll() {
            app.util.ToastUtils.share(requireContext(), getString(R.string.share), getString(R.string.share_app_message))
        }

        /** The page's rating button: the app's page in the app market, when one is installed. */
        override fun openAppMarket() {
            // If no app handles market links, the exception is caught and only printed.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
