/*
 * Hosts the recommend screen: a toolbar with search, tabs tied to a pager, and a welfare icon and
 * dialog driven by PopupActPresenter. The root view is inflated once, cached in rootView, and
 * detached in onDestroyView so a later onCreateView can return the same view. A popup id is
 * derived from login state and freshness, set on the presenter, and acts are loaded in
 * onViewCreated and onResume. The login broadcast and onResume subscribe to observeActs, feeding
 * showWelfare on the main thread. welfareChecked decides whether onResume loads again.
 */
package app.melroria

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.bookstore.feed.ItemMarker
import app.core.UrlRouter
import app.injection.AppProvider
import app.login.receiver.LogoutReceiver
import app.model.PopupAct
import app.popup.PopupActPresenter
import app.presenter.auth.UserPresenter
import app.reader.util.ReaderPrefs
import app.util.ToastUtils
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.search.SearchActivity
import com.norleren.comic.app.view.WelfareDialog
import com.dalnetec.i18n.app.R
import com.google.android.material.tabs.TabLayout
import app.util.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import java.util.concurrent.TimeUnit

/**
 * 推荐页面
 */
class RecommendFragment : Fragment(), ItemMarker {

    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var mToolBar: Toolbar

    lateinit var topPanel: View


    /**
     * Cached view; the lateinit fields below are only assigned on the first onCreateView, while
     * this is null.
     */
    private var rootView: View? = null
    private lateinit var mWelfareIcon: AppCompatImageView

    private lateinit var mViewModelUser: UserPresenter
    private lateinit var mActViewModel: PopupActPresenter
    private lateinit var mDisposable: CompositeDisposable
    /**
     * Act last accepted by showWelfare; the icon click handler ignores clicks while it is null.
     */
    private var welfare: PopupAct? = null
    private lateinit var mRouter: UrlRouter
    /**
     * True after a login broadcast so onResume skips its load; showWelfare resets it after showing
     * the dialog.
     */
    private var welfareChecked = false
    /**
     * set() disposes the previous act subscription, so only one observeActs stream feeds
     * showWelfare at a time.
     */
    private val mActsSubscription = SerialDisposable()

    private val mAdapter: RecommendPagerAdapter by lazy {
        RecommendPagerAdapter(childFragmentManager)
    }

    private val loginReceiver = LogoutReceiver(object : LogoutReceiver.LogoutListener {
        override fun onLogout() {
            // Logged in: 1 if the login registration time, in seconds scaled to milliseconds,
            // counts as fresh, else 2. Logged out: 1 if the install time counts as fresh, else 0.
            val id = if (mViewModelUser.getCurrentUser() != null) {
                if (ToastUtils.isFreshMan(ReaderPrefs.getLoginRegTime() * 1000L)) 1 else 2
            } else {
                if (ToastUtils.isFreshMan(ToastUtils.getInstallTime(requireContext()))) 1 else 0
            }
            mActViewModel.popupId = id
            // Unlike onResume and onViewCreated, this path calls observePopupEvents rather than
            // loadPopupActs.
            mActViewModel.observePopupEvents()
            mActsSubscription.set(mActViewModel.observeActs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { showWelfare(it) }
                    .subscribe()
            )
            welfareChecked = true
        }
    })

    /**
     * Times are compared in seconds: with startTime 100, endTime 200 and now 150 the act is kept
     * and its icon shown; outside that open window the icon is hidden.
     */
    private fun showWelfare(welfare: PopupAct) {
        if (welfare.startTime < System.currentTimeMillis() / 1000L && System.currentTimeMillis() / 1000L < welfare.endTime) {
            this.welfare = welfare
            if (welfare.icon.isNotEmpty()) {
                ImageLoader.with(requireContext()).load(welfare.icon).into(mWelfareIcon)
                mWelfareIcon.visibility = View.VISIBLE
            }

            val position = ReaderPrefs.getPopupPosition(welfare.popPosition)
            // The dialog shows when the id saved for this popPosition differs, or its saved time
            // fails the isToday or two-hour isWithin check; the position is then saved with the
            // new id.
            if (position.first != welfare.id || (!ToastUtils.isToday(position.second) || !ToastUtils.isWithin(position.second, 2, TimeUnit.HOURS))) {
                WelfareDialog().showWithData(requireFragmentManager(), welfare)
                ReaderPrefs.savePopupPosition(welfare.popPosition, welfare.id)
                // Clearing the flag lets the next onResume load acts again.
                welfareChecked = false
            }
        } else {
            mWelfareIcon.visibility = View.GONE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            val view = inflater.inflate(R.layout.melroria_frag, container, false)
            mTabLayout = view.findViewById(R.id.recommend_type_tab)
            mToolBar = view.findViewById(R.id.toolbar)
            mViewPager = view.findViewById(R.id.recommend_pager)

            // 顶部面板
            topPanel = view.findViewById(R.id.recommend_top_panel)

            mWelfareIcon = view.findViewById(R.id.welfare_icon)

            mRouter = UrlRouter()

            mToolBar.inflateMenu(R.menu.recommend)
            mToolBar.setOnMenuItemClickListener {
                if (it.itemId == R.id.recommend_search) {
                    SearchActivity.launch(requireContext(), ReaderPrefs.mPreferences.getInt("gender", 1))
                }
                true
            }


            // autoRefresh is true so the tabs repopulate when the adapter is assigned on the next
            // line.
            mTabLayout.setupWithViewPager(mViewPager, true)
            mViewPager.adapter = mAdapter
            // Keeps two pages on each side of the current one alive.
            mViewPager.offscreenPageLimit = 2

            mViewModelUser = UserPresenter(AppProvider.mProviderImpl.userRepository)
            mViewModelUser.observeUser()

            mActViewModel = PopupActPresenter()
            mDisposable = CompositeDisposable()
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN_FRAG"))
            rootView = view
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView != null) {
            val parent = rootView!!.parent
            // Detaching the cached view from its old parent lets it be added to a new container
            // later.
            if (parent != null) {
                (parent as ViewGroup).removeView(rootView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each pass replaces the previous observeActs subscription.
        if (!welfareChecked) {
            // Same id rule as the login receiver; for example a logged-out user whose install time
            // is not fresh gets 0.
            val id = if (mViewModelUser.getCurrentUser() != null) {
                if (ToastUtils.isFreshMan(ReaderPrefs.getLoginRegTime() * 1000L)) 1 else 2
            } else {
                if (ToastUtils.isFreshMan(ToastUtils.getInstallTime(requireContext()))) 1 else 0
            }
            mActViewModel.popupId = id
            mActViewModel.loadPopupActs()
            mActsSubscription.set(mActViewModel.observeActs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { showWelfare(it) }
                    .subscribe()
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click is filtered on welfare, then opens its url through the router; if openUrl
        // returns false the login screen opens instead.
        mDisposable.add(mWelfareIcon.clicks()
                .filter { welfare != null }
                .subscribe {
                    welfare?.let {
                        if (!mRouter.openUrl(requireContext(), it.url)) {
                            LoginActivity.start(requireContext())
                        }
                    }
                }
        )

        // Runs on every view creation, so acts load even on a cached root view.
        val id = if (mViewModelUser.getCurrentUser() != null) {
            if (ToastUtils.isFreshMan(ReaderPrefs.getLoginRegTime() * 1000L)) 1 else 2
        } else {
            if (ToastUtils.isFreshMan(ToastUtils.getInstallTime(requireContext()))) 1 else 0
        }
        mActViewModel.popupId = id
        mActViewModel.loadPopupActs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver spans onCreateView to onDestroy; dropping rootView lets the cached view
        // go.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        // The disposables and the receiver are released only here, not in onDestroyView, because
        // the cached view and its subscriptions outlive single view cycles.
        mDisposable.dispose()
        mActsSubscription.dispose()
        rootView = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return RecommendFragment()
        }
    }
}
