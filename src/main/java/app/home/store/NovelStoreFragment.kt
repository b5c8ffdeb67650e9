/*
 * Shows a novel store feed made of a banner header, navigation shortcuts, recommendation sections
 * whose list layout depends on each section's sort order, and a "like" list that grows page by
 * page at the bottom. onAttach creates the presenters and starts loading. onCreateView inflates
 * the view once, stacks the adapters into a VirtualLayoutAdapter wrapped in a load-more host, and
 * subscribes to the presenter streams that feed handleBanners, handleNavigators, handleRecommends
 * and appendItems. The gender field picks the channel for every request, adapter and screen
 * change, and itemCount tracks how many books have been appended since the last reload. Welfare
 * popups are fetched again on each resume until one dialog has been shown.
 */
package app.home.store

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookstore.feed.BannerItem
import app.bookstore.feed.VirtualLayoutAdapter
import app.bookstore.feed.adapter.BannerHeaderAdapter
import app.bookstore.loadmore.ActionHost
import app.bookstore.loadmore.LoadMoreAdapter
import app.util.ImageLoader
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import app.core.UrlRouter
import app.data.callback.BookstoreRefreshPresenter
import app.injection.AppProvider
import app.login.receiver.LogoutReceiver
import app.main.ViewIds
import app.model.Banner
import app.model.Book
import app.model.PopupAct
import app.model.ReadingHistory
import app.model.RecommendSection
import app.model.Shortcut
import app.novel.list.CompactBookAdapter
import app.novel.list.LeadBookAdapter
import app.novel.list.MixedBookAdapter
import app.novel.list.NovelListAdapter
import app.novel.list.TitleSectionItem
import app.novel.list.TopRankAdapter
import app.popup.PopupActPresenter
import app.presenter.auth.UserPresenter
import app.reader.util.ReaderPrefs
import app.state.Resource
import app.state.ResourceStatus
import app.util.ToastUtils
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.search.SearchActivity
import com.norleren.comic.app.fiery.novel.adapter.TypeListSXBZBDAdapter
import com.norleren.comic.app.view.WelfareDialog
import com.dalnetec.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import reader.presenter.ReadingReportUploader
import java.util.concurrent.TimeUnit

class NovelStoreFragment : Fragment(), MainActivity.Refreshable {

    /**
     * Reloads the recommendations whenever the listener reports a logout. It is registered for the
     * USER_LOGIN_FRAG action in onCreateView and unregistered in onDestroy.
     */
    private val loginReceiver = LogoutReceiver(object : LogoutReceiver.LogoutListener {
        override fun onLogout() = reloadRecommends()
    })

    /**
     * Kept through onDestroyView, so a later onCreateView returns the same tree with its adapters
     * and subscriptions instead of inflating a new one. Only onDestroy sets it back to null.
     */
    private var rootView: View? = null
    internal lateinit var recommendsView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var welfareIcon: AppCompatImageView

    internal lateinit var viewModel: BookstoreRefreshPresenter

    internal lateinit var userViewModel: UserPresenter

    internal lateinit var actViewModel: PopupActPresenter

    internal lateinit var recommendAdapter: VirtualLayoutAdapter
    private lateinit var bannerAdapter: BannerHeaderAdapter
    private lateinit var navigatorAdapter: NavigationAdapter
    /**
     * Holds the "like" list that appendItems extends. It is created in onCreateView and is
     * nullable, so reloadRecommends and appendItems skip it until then.
     */
    internal var headerAdapter: MixedBookAdapter? = null
    private lateinit var subscriptions: CompositeDisposable
    internal var welfareInfo: PopupAct? = null
    /**
     * Becomes true once a welfare dialog has been shown. After that, onResume stops recomputing
     * popupId and fetching popup acts.
     */
    internal var welfareShown = false
    /**
     * Running total of books appended since the last reload. reloadRecommends resets it, and the
     * companion's getItemCount exposes it.
     */
    internal var itemCount = 0
    internal lateinit var layoutManager: VirtualLayoutManager
    /**
     * Read from the "gender" preference in onAttach, with 1 as the default. In onViewCreated, 1
     * selects the girl label and style and any other value selects the boy one. The value is also
     * passed to refreshData, the adapters and the search screen.
     */
    internal var gender = 1

    internal val argbEvaluator = ArgbEvaluator()
    private lateinit var reportHelper: ReadingReportUploader
    internal var autoRefresh: Boolean = true
    internal lateinit var disposable: CompositeDisposable
    internal lateinit var statsTracker: UrlRouter
    /**
     * The same array is handed to the drawable below. applyGradient overwrites its two entries in
     * place.
     */
    private val gradientColors = intArrayOf(0, 0)
    private val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
    internal var reachedEnd = false
    private lateinit var loadMoreAdapter: LoadMoreAdapter
    /**
     * Holds the popup-act subscription from the latest onResume. Each resume disposes the previous
     * one before storing the new one, so only one stays active.
     */
    private var actsSubscription: Disposable? = null


    //渐变
    fun applyGradient(firstColor: Int, secondColor: Int) {
        // Both colours are written into the shared array and then assigned back through the colors
        // setter, so the drawable picks up the new values. The drawable becomes the fl_top
        // background, which needs the view to exist.
        gradientColors[0] = firstColor
        gradientColors[1] = secondColor
        gradientDrawable.colors = gradientColors
        gradientDrawable.invalidateSelf()
        requireView().findViewById<FrameLayout>(ViewIds.fl_top).background = gradientDrawable
    }

    /**
     * The old count and books are cleared and the adapter is notified before the refresh is
     * requested, so stale "like" books are not shown next to the new sections. The "no more"
     * footer is also hidden, so paging can resume.
     */
    internal fun reloadRecommends() {
        itemCount = 0
        headerAdapter?.clearBooks()
        recommendAdapter.notifyDataSetChanged()
        loadMoreAdapter.setShowNoMoreEnabled(false)
        viewModel.refreshData(gender)
    }

    fun appendItems(items: List<Book>?) {
        // A null or empty page means there is nothing left, so the "no more" footer is shown. A
        // non-empty page is added to the like list. A page shorter than 12 also marks the end: 12
        // items keeps paging, while 7 items sets showNoMore.
        if (items.isNullOrEmpty()) {
            loadMoreAdapter.setShowNoMoreEnabled(true)
        } else {
            itemCount += items.size
            headerAdapter?.apply {
                books?.addAll(items)
                notifyDataSetChanged()
            }
            if (items.size < 12) {
                loadMoreAdapter.host.showNoMore = true
            }
        }
    }

    /**
     * On success the whole adapter chain is rebuilt in order: banner, navigator, then a title and
     * a list for each section, then the like title and the like list. The title's third argument
     * is false only for the first section. For example, sort orders 106, 118 and 200 give
     * TopRankAdapter, TypeListSXBZBDAdapter and NovelListAdapter. On error, the spinner is hidden
     * only when a message is present; other states are ignored.
     */
    fun handleRecommends(recommends: Resource<List<RecommendSection>>) {
        when (recommends.state) {
            ResourceStatus.SUCCESS -> {
                recommendAdapter.clear()
                recommendAdapter.addAdapter(bannerAdapter)
                recommendAdapter.addAdapter(navigatorAdapter)
                recommends.data?.forEachIndexed { index, section ->
                    val title = TitleSectionItem(section.name, section.updateTime, index != 0)
                    recommendAdapter.addAdapter(title)
                    // the section's sort order picks the list layout
                    if (section.sortOrder == 118) {
                        // This layout is filled through items and pageType, with gender as the
                        // page type, rather than through setBooks, so it is notified here by hand.
                        val bookListAdapter = TypeListSXBZBDAdapter().also {
                            it.items = section.books
                            it.pageType = gender
                            it.notifyDataSetChanged()
                        }
                        recommendAdapter.addAdapter(bookListAdapter)
                    } else {
                        when (section.sortOrder) {
                            106 -> TopRankAdapter()
                            116 -> CompactBookAdapter()
                            117 -> LeadBookAdapter()
                            else -> NovelListAdapter()
                        }.apply {
                            setBooks(section.books)
                        }.also {
                            recommendAdapter.addAdapter(it)
                        }
                    }
                }
                recommendAdapter.addAdapter(TitleSectionItem(getString(R.string.home_like_title), 0L, true))
                // The like list goes last so that appended pages extend the bottom of the feed.
                // clear() only removes adapters from the chain, so the books it already holds
                // survive this rebuild.
                recommendAdapter.addAdapter(headerAdapter)
                recommendAdapter.notifyDataSetChanged()
            }
            ResourceStatus.ERROR -> {
                recommends.message?.apply {
                    hideRefreshing()
                }
            }
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscriptions = CompositeDisposable()
        gender = ReaderPrefs.mPreferences.getInt("gender", 1)
        // The first load for the stored gender starts here, before any view exists. onCreateView
        // depends on viewModel, userViewModel and actViewModel being set in this method.
        viewModel = BookstoreRefreshPresenter(AppProvider.mProviderImpl.bookStoreRepository, AppProvider.mProviderImpl.findBookDataRepository()).also {
            it.refreshData(gender)
        }

        userViewModel = UserPresenter(AppProvider.mProviderImpl.userRepository).also {
            it.loadUser()
        }

        actViewModel = PopupActPresenter().apply {
            // A logged-in user gets 1 when isFreshMan accepts the registration time, which is
            // converted from seconds to milliseconds with ×1000, and 2 otherwise. A user who is
            // not logged in gets 1 when isFreshMan accepts the install time, and 0 otherwise.
            // onResume repeats the same rule.
            popupId = when {
                userViewModel.getCurrentUser() != null -> {
                    //登录一天内注册的
                    val isToday = ToastUtils.isFreshMan(ReaderPrefs.getLoginRegTime().toLong() * 1000L)
                    if (isToday) 1 else 2
                }
                ToastUtils.isFreshMan(ToastUtils.getInstallTime(requireContext())) -> {
                    1
                }
                else -> 0
            }
            loadPopupActs()
        }
        reportHelper = ReadingReportUploader(AppProvider.mProviderImpl.userRepository, AppProvider.mProviderImpl.findBookDataRepository())
        disposable = CompositeDisposable()
        statsTracker = UrlRouter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wiring happens only on the first call. Later calls return the retained view, which
        // onDestroyView has detached from its previous parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fiery_novel_frag, container, false).also {
                recommendsView = it.findViewById(R.id.comic_store_recommends)
                refreshLayout = it.findViewById(R.id.comic_store_refresh)
                // Moves the refresh spinner's offset and end target to 72dp, scaled from its
                // start.
                refreshLayout.setProgressViewEndTarget(true, ImageLoader.dpToPx(72))
                refreshLayout.setProgressViewOffset(true, 0, ImageLoader.dpToPx(72))
                headerAdapter = MixedBookAdapter()

                welfareIcon = it.findViewById(R.id.welfare_icon)
                layoutManager = VirtualLayoutManager(requireContext())
                recommendsView.layoutManager = layoutManager
                // This adapter is bound first and then replaced further down by the load-more host
                // that wraps it.
                recommendAdapter = VirtualLayoutAdapter(layoutManager, true)
                recommendsView.adapter = recommendAdapter
                recommendsView.addOnItemTouchListener(BookClickTracker(this))
                recommendsView.addOnScrollListener(ScrollTopPanelListener(this))
                recommendsView.addOnScrollListener(ScrollColorListener(this))
                // A pull-to-refresh gesture runs the same reset and refresh as a logout.
                refreshLayout.refreshes()
                        .subscribe {
                            reloadRecommends()
                        }


                //横幅轮转的banner
                bannerAdapter = BannerHeaderAdapter()
                // 导航
                navigatorAdapter = NavigationAdapter(gender)
                // These two are added now so the header shows before any recommendations arrive.
                // handleRecommends adds them again after it clears the chain.
                recommendAdapter.addAdapter(bannerAdapter)
                recommendAdapter.addAdapter(navigatorAdapter)

                // The next page is asked for when the list is scrolled to its end.
                loadMoreAdapter = LoadMoreAdapter(ActionHost(recommendAdapter)).also { loadMoreAdapter ->
                    PageLoadAction(this).let { loadMoreAdapter.host.loader = it }
                    // The host copies the wrapped adapter's stable-id setting. This has to happen
                    // before the host is attached, because RecyclerView rejects setHasStableIds on
                    // an adapter that already has observers.
                    loadMoreAdapter.host.setHasStableIds(loadMoreAdapter.host.adapter.hasStableIds())
                    recommendsView.adapter = loadMoreAdapter.host
                }


                val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN_FRAG")
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, intentFilter)

                // Every stream that can end a refresh stops the spinner, whichever one emits
                // first. These subscriptions are cleared in onDestroy.
                viewModel.boutiquesState.asObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { hideRefreshing() }
                        .subscribe { handleBanners(it) }
                        .apply {
                            subscriptions.add(this)
                        }

                viewModel.categoriesState.asObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { hideRefreshing() }
                        .subscribe { handleNavigators(it) }
                        .apply {
                            subscriptions.add(this)
                        }

                viewModel.recommendationsState.asObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { hideRefreshing() }
                        .subscribe { handleRecommends(it) }
                        .apply {
                            subscriptions.add(this)
                        }

                // Unlike the other streams, the reading record does not stop the spinner, so it
                // does not count as the end of a refresh.
                viewModel.recordState.asObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { showReadingRecord(it) }
                        .apply {
                            subscriptions.add(this)
                        }

                // distinctUntilChanged drops a page equal to the one just delivered, so a repeated
                // emission is not appended twice.
                viewModel.booksSubject.distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { hideRefreshing() }
                        .subscribe(::appendItems)
                        .apply {
                            subscriptions.add(this)
                        }

                // Load-more failure messages arrive here, and a message identical to the previous
                // one is dropped.
                viewModel.keywordSubject.distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { hideRefreshing() }
                        .subscribe(::onLoadMoreFailed)
                        .apply {
                            subscriptions.add(this)
                        }

                // The filter lets a click through only when the welfare URL is non-blank, so the
                // !! below always sees a non-null value.
                welfareIcon.clicks().filter {
                    welfareInfo?.url.isNullOrBlank().not()
                }.subscribe {
                    statsTracker.openUrl(requireContext(), welfareInfo?.url!!)
                }.apply {
                    disposable.add(this)
                }
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Labels the button with the current channel. A tap opens HomeActivity with the other
        // channel, because 1 - gender turns 1 into 0 and 0 into 1.
        if (gender == 1) {
            requireView().findViewById<ImageView>(ViewIds.img_gender)
                    .setImageResource(R.drawable.ic_gender_girl)
            requireView().findViewById<TextView>(ViewIds.tv_gender).text =
                    getString(R.string.novel_novel_gril)
            requireView().findViewById<LinearLayout>(ViewIds.ll_gender)
                    .setBackgroundResource(R.drawable.bg_novel_gril)
        } else {
            requireView().findViewById<ImageView>(ViewIds.img_gender)
                    .setImageResource(R.drawable.ic_gender_boy)
            requireView().findViewById<TextView>(ViewIds.tv_gender).text =
                    getString(R.string.novel_novel_boy)
            requireView().findViewById<LinearLayout>(ViewIds.ll_gender)
                    .setBackgroundResource(R.drawable.bg_novel_gender)
        }
        requireView().findViewById<LinearLayout>(ViewIds.ll_gender).apply {
            this.clicks().subscribe {
                Intent(activity, HomeActivity::class.java).also {
                    it.putExtra(HomeActivity.PARAM_PAGE_TYPE, 1 - gender)
                    requireActivity().startActivity(it)
                }
            }
        }

        requireView().findViewById<LinearLayout>(ViewIds.ll_search).apply {
            this.clicks().subscribe {
                val intent = Intent(activity, SearchActivity::class.java).also {
                    // The search keeps to the channel's section, which is its gender.
                    it.putExtra("section", gender)
                }
                startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The reading report is uploaded on every resume. Popup acts are refetched only until a
        // welfare dialog has been shown, and each result goes through handleWelfare.
        reportHelper.uploadReport()
        if (!welfareShown) {
            actViewModel.popupId = when {
                userViewModel.getCurrentUser() != null -> {
                    //登录一天内注册的
                    val isToday = ToastUtils.isFreshMan(ReaderPrefs.getLoginRegTime().toLong() * 1000L)
                    if (isToday) 1 else 2
                }
                ToastUtils.isFreshMan(ToastUtils.getInstallTime(requireContext())) -> {
                    1
                }
                else -> 0
            }

            actViewModel.loadPopupActs()
            actViewModel.observeActs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { handleWelfare(it) }
                    .subscribe()
                    .let {
                        actsSubscription?.dispose()
                        actsSubscription = it
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the retained rootView from its old container, so the next onCreateView can
        // return it for a new container without the view already having a parent.
        val parent: ViewParent? = rootView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(rootView)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the presenters' own disposables, which onAttach recreates for the next attach.
        viewModel.disposables.clear()
        actViewModel.disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping rootView makes the next onCreateView inflate and wire everything again.
        rootView = null
        subscriptions.clear()
        actsSubscription?.dispose()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    private fun showReadingRecord(record: ReadingHistory) {
        bannerAdapter.setLatelyRead(record)
    }

    fun onLoadMoreFailed(message: String) {
        // The message is not used; the footer only switches to its failed state.
        loadMoreAdapter.setLoadFailed(true)
    }

    /**
     * Each Banner is wrapped in a BannerItem and handed over together with the gender. An error
     * hides the spinner only when a message is present.
     */
    fun handleBanners(banners: Resource<List<Banner>>) {
        when (banners.state) {
            ResourceStatus.SUCCESS -> {
                banners.data?.let { bannerData ->
                    bannerData.map { BannerItem(it) }.apply {
                        bannerAdapter.setBanners(gender, this)
                    }
                }
            }
            ResourceStatus.ERROR -> {
                banners.message?.apply {
                    hideRefreshing()
                }
            }
            else -> {
            }
        }

    }

    /**
     * Replaces the shortcut list outright, and null data becomes an empty list, which clears the
     * shortcuts. sectionId is updated to the current gender after the notify.
     */
    private fun handleNavigators(navigators: Resource<List<Shortcut>>) {
        when (navigators.state) {
            ResourceStatus.SUCCESS -> {
                (navigators.data ?: emptyList()).apply {
                    navigatorAdapter.items.clear()
                    navigatorAdapter.items.addAll(this)
                    navigatorAdapter.notifyDataSetChanged()
                    navigatorAdapter.sectionId = gender
                }
            }
            ResourceStatus.ERROR -> {
                navigators.message?.apply {
                    hideRefreshing()
                }
            }
            else -> {
            }
        }
    }

    internal fun handleWelfare(welfare: PopupAct) {
        // startTime and endTime are compared in seconds against the current time divided by 1000.
        // For example, with start 100, end 200 and now 150 s the act is live; at now 250 s the
        // icon is hidden.
        if (welfare.startTime < System.currentTimeMillis() / 1000 && System.currentTimeMillis() / 1000 < welfare.endTime) {
            welfareInfo = welfare
            if (welfare.icon.isNotEmpty()) {
                ImageLoader.with(requireContext()).load(welfare.icon).into(welfareIcon)
                welfareIcon.visibility = View.VISIBLE
            }

            // Reads the id and time last saved for this popup position.
            val (id, time) = ReaderPrefs.getPopupPosition(welfare.popPosition)

            // The dialog is skipped only when the same act was saved for this position today and
            // within the last two hours. Otherwise it is shown, the position is saved, and later
            // resumes stop fetching acts.
            if (!(id == welfare.id && ToastUtils.isToday(time) && ToastUtils.isWithin(time, 2, TimeUnit.HOURS))) {
                WelfareDialog().showWithData(requireFragmentManager(), welfare)
                ReaderPrefs.savePopupPosition(welfare.popPosition, welfare.id)
                welfareShown = true
            }
        } else {
            welfareIcon.visibility = View.GONE
        }
    }

    internal fun hideRefreshing() {
        refreshLayout.isRefreshing = false
    }

    override fun refresh() {
        // For this screen a refresh request only scrolls back to the top; it does not reload data.
        recommendsView.scrollToPosition(0)
    }

    companion object {
        @JvmStatic
        fun stopRefreshing(presenter: NovelStoreFragment) = presenter.hideRefreshing()

        @JvmStatic
        fun reloadRecommends(presenter: NovelStoreFragment) = presenter.reloadRecommends()

        @JvmStatic
        fun addBanner(presenter: NovelStoreFragment, history: ReadingHistory) = presenter.showReadingRecord(history)

        @JvmStatic
        fun getViewModel(presenter: NovelStoreFragment) = presenter.viewModel

        @JvmStatic
        fun getGender(presenter: NovelStoreFragment) = presenter.gender

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onNavigatorsReceived(presenter: NovelStoreFragment, navigators: Resource<*>) =
            presenter.handleNavigators(navigators as Resource<List<Shortcut>>)

        @JvmStatic
        fun getItemCount(presenter: NovelStoreFragment) = presenter.itemCount

        @JvmStatic
        fun newInstance(): Fragment {
            return NovelStoreFragment()
        }
    }
}
