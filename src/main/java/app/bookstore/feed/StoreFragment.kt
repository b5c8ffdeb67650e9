/*
 * Builds a bookstore feed in one RecyclerView whose VirtualLayoutManager lays out a
 * VirtualLayoutAdapter of stacked sub-adapters: a banner header, a navigation row, a title and
 * book adapter per recommended section, and one appended book grid at the end. That adapter is
 * wrapped in a LoadMoreAdapter host that drives paging. onAttach creates the presenters and starts
 * loading. onCreateView builds the views once and subscribes consumers created with this fragment
 * to the presenter's streams on the main thread. Error states stop the swipe-refresh spinner, and
 * the kept root view is detached from its old parent whenever the view is destroyed.
 */
package app.bookstore.feed

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.MainActivity
import com.dalnetec.i18n.app.R
import config.AppConfig
import app.melroria.RecommendFragment
import app.bookstore.loadmore.ActionHost
import app.bookstore.loadmore.LoadMoreAdapter
import app.injection.AppProvider
import app.data.callback.BookstorePresenter
import app.model.Banner
import app.model.Book
import app.model.ReadingHistory
import app.model.RecommendSection
import app.model.Shortcut
import app.presenter.auth.UserPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.bookstore.feed.adapter.AppendGridAdapter
import app.bookstore.feed.adapter.BannerHeaderAdapter
import app.bookstore.feed.adapter.BigCoverListAdapter
import app.bookstore.feed.adapter.BookAdapterBase
import app.bookstore.feed.adapter.CompactGridAdapter
import app.bookstore.feed.adapter.GridAdapter
import app.bookstore.feed.adapter.ListBookAdapter
import app.bookstore.feed.adapter.NavigationAdapter
import app.bookstore.feed.adapter.TitleAdapter
import app.util.dpToPx
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.BannerStateConsumer
import unnamed.NavigationStateConsumer
import unnamed.RecommendStateConsumer

/**
 * The MainActivity.Refreshable contract is met by refresh(), which scrolls back to the top.
 */
class StoreFragment : Fragment(), MainActivity.Refreshable {

    companion object {

        /**
         * This only hides the refresh spinner; it triggers no reload.
         */
        @JvmStatic
        fun stopRefresh(page: StoreFragment) = page.onLoadError()

        @JvmStatic
        fun getViewModel(page: StoreFragment) = page.viewModel

        @JvmStatic
        fun getLoadedCount(page: StoreFragment) = page.loadedCount

        @JvmStatic
        fun updateBanner(page: StoreFragment, history: ReadingHistory) = page.showReadingHistory(history)

        fun newInstance(): Fragment {
            return StoreFragment()
        }
    }

    lateinit var recommendAdapter: VirtualLayoutAdapter
    lateinit var recommends: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var subscriptions: CompositeDisposable
    lateinit var viewModel: BookstorePresenter
    val colorEvaluator = ArgbEvaluator()
    private var rootView: View? = null
    var loading = false
    /**
     * The drawable keeps using this two-entry array of start and end colours. setTopPanelGradient
     * writes into it and hands it back through setColors.
     */
    private val gradientColors = IntArray(2) { 0 }
    private val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)

    /**
     * This is a running total of books added by appendBooks, growing only on non-empty batches,
     * and is read through getLoadedCount.
     */
    var loadedCount = 0

    // Updates the gradient shown behind the parent's top panel
    fun setTopPanelGradient(startColor: Int, endColor: Int) {
        // Both entries are written before setColors so the drawable never sees a half-updated
        // pair. invalidateSelf then asks for a redraw.
        gradientColors[0] = startColor
        gradientColors[1] = endColor
        gradientDrawable.setColors(gradientColors)
        gradientDrawable.invalidateSelf()
    }

    /**
     * A batch of 12 adds 12 to loadedCount and leaves the no-more footer off. A batch of 5 is
     * appended and turns the footer on. A null or empty batch turns the footer on and leaves the
     * count alone.
     */
    fun appendBooks(books: List<Book>?) {
        if (books != null && books.isNotEmpty()) {
            loadedCount += books.size
            bookAdapter.items.addAll(books)
            bookAdapter.notifyDataSetChanged()
            if (books.size < 12) {
                loadMoreAdapter.setShowNoMoreEnabled(true)
            }
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true)
        }
    }

    /**
     * On success the whole adapter chain is rebuilt. Banner and navigation come first, then each
     * section's title and book adapter, and the shared bookAdapter goes last so paged books follow
     * every section.
     */
    fun onRecommendsLoaded(it: Resource<out List<RecommendSection>>) {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                val recommends = it.data
                // Clearing first keeps a repeated success from stacking duplicate sections. The
                // same banner and navigation instances are then re-added so they keep their data.
                recommendAdapter.clear()
                recommendAdapter.addAdapter(storeBannerAdapter)
                recommendAdapter.addAdapter(storeNavigatorAdapter)
                recommends?.forEachIndexed { i, it ->
                    recommendAdapter.addAdapter(TitleAdapter(it.name, it.updateTime, i != 0))
                    // The section's sortOrder picks the layout, and any unlisted value falls back
                    // to the regular grid. For example, sortOrder 7 gives GridAdapter and 10000
                    // gives AppendGridAdapter.
                    val bookAdapter: BookAdapterBase = when (it.sortOrder) {
                        1 -> GridAdapter()
                        2 -> CompactGridAdapter()
                        3 -> ListBookAdapter()
                        4 -> BigCoverListAdapter()
                        10000 -> AppendGridAdapter()
                        else -> GridAdapter()
                    }
                    bookAdapter.setItems(it.books)
                    recommendAdapter.addAdapter(bookAdapter)
                }
                recommendAdapter.addAdapter(bookAdapter)
            }
            ResourceStatus.LOADING -> {
                // empty
            }
            // Only errors that carry a message stop the spinner.
            ResourceStatus.ERROR -> {
                if (it.message != null) {
                    onLoadError()
                }
            }
        }
    }

    lateinit var layoutManager: VirtualLayoutManager
    /**
     * The subscriptions and presenters must exist before onCreateView, which uses these lateinit
     * fields. Data is requested here, before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscriptions = CompositeDisposable()
        viewModel = BookstorePresenter(
            AppProvider.repositories.bookstoreRepository,
            AppProvider.repositories.findBookDataRepository()
        )
        viewModel.refreshData(AppConfig.section)
        viewModelUser = UserPresenter(AppProvider.repositories.getUserRepository())
        viewModelUser.loadUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views and stream subscriptions are built only on the first call. Later calls return
        // the kept view with its adapters and data intact.
        if (rootView == null) {
            val rootView = inflater.inflate(R.layout.comic_store_frag, container, false)
            recommends = rootView.findViewById(R.id.comic_store_recommends)
            refreshLayout = rootView.findViewById(R.id.comic_store_refresh)
            // The spinner's start offset and end target are both placed 72dp down, converted to
            // pixels.
            refreshLayout.setProgressViewEndTarget(true, dpToPx(72))
            refreshLayout.setProgressViewOffset(true, 0, dpToPx(72))
            refreshLayout.refreshes().subscribe(RefreshConsumer<Unit>(this))
            layoutManager = VirtualLayoutManager(requireContext())
            recommends.layoutManager = layoutManager
            recommendAdapter = VirtualLayoutAdapter(layoutManager, true)
            recommends.adapter = recommendAdapter

            // The recommend adapter is wrapped in the load-more host, which replaces the adapter
            // set just above.
            loadMoreAdapter = LoadMoreAdapter(ActionHost(recommendAdapter))
            // Stable ids are copied from the inner adapter before the host is attached.
            // RecyclerView rejects setHasStableIds once an adapter has observers.
            loadMoreAdapter.host.setHasStableIds(loadMoreAdapter.host.adapter.hasStableIds())
            recommends.adapter = loadMoreAdapter.host
            loadMoreAdapter.host.loader = PageLoader(this)
            recommends.addOnItemTouchListener(StoreBookClickHandler(this))
            recommends.addOnScrollListener(TopPanelScrollListener(this))
            storeBannerAdapter = BannerHeaderAdapter()
            storeNavigatorAdapter = NavigationAdapter()
            // The header adapters are added now so they show before recommendations arrive.
            recommendAdapter.addAdapter(storeBannerAdapter)
            recommendAdapter.addAdapter(storeNavigatorAdapter)
            // Each stream is observed on the main thread because its consumers touch views. Every
            // disposable goes into subscriptions so onDestroy can release it.
            subscriptions.add(viewModel.boutiquesState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BannerStateConsumer(0, this))
                .subscribe(BannerStateConsumer(1, this)))
            subscriptions.add(viewModel.categoriesState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(NavigationStateConsumer(0, this))
                .subscribe(NavigationStateConsumer(1, this)))
            subscriptions.add(viewModel.recommendationsState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RecommendStateConsumer(0, this))
                .subscribe(RecommendStateConsumer(1, this)))
            subscriptions.add(viewModel.recordState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer<Any>(this)))
            // Each batch of books passes through ListRefreshConsumer first and then reaches
            // appendBooks.
            subscriptions.add(viewModel.booksSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ListRefreshConsumer<Any>(this))
                .subscribe(::appendBooks))
            // Each emission here reaches onLoadMoreFailed, which ignores the text and marks the
            // footer as failed.
            subscriptions.add(viewModel.keywordSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MessageConsumer<Any>(this))
                .subscribe(::onLoadMoreFailed))
            this.rootView = rootView

            val parent = this.parentFragment
            // The parent's top panel gets this fragment's gradient drawable as its background, so
            // setTopPanelGradient recolours that panel.
            if (parent is ItemMarker) {
                (parent as RecommendFragment).topPanel.background = gradientDrawable
            }
        }
        return this.rootView
    }

    lateinit var storeBannerAdapter: BannerHeaderAdapter
    lateinit var storeNavigatorAdapter: NavigationAdapter
    lateinit var viewModelUser: UserPresenter
    lateinit var loadMoreAdapter: LoadMoreAdapter
    private var cache: HashMap<Any, Any>? = null

    /**
     * The kept root view must leave its old container. Otherwise adding it to a new container on
     * the next onCreateView throws IllegalStateException because it still has a parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (rootView?.parent as ViewGroup?)?.removeView(rootView)

        cache?.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter is released here, and a later onAttach creates a new one.
        viewModel.dispose()
    }

    fun showReadingHistory(history: ReadingHistory) {
        storeBannerAdapter.setLatelyRead(history)
    }

    fun onLoadMoreFailed(message: String) {
        loadMoreAdapter.setLoadFailed(true)
    }

    fun updateBanners(it: Resource<out List<Banner>>) {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                val banners = it.data
                // Each Banner is wrapped in a BannerItem. Null data leaves the current banners
                // unchanged.
                val bannerl = banners?.map { banner -> BannerItem(banner) }
                if (bannerl != null) {
                    storeBannerAdapter.setBanners(3, bannerl)
                }
            }
            ResourceStatus.LOADING -> {
                // empty
            }
            ResourceStatus.ERROR -> {
                if (it.message != null) {
                    onLoadError()
                }
            }
        }
    }

    fun updateNavigations(it: Resource<out List<Shortcut>>) {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                // Null data counts as an empty list, so the shortcuts are cleared rather than
                // kept.
                val navigations = it.data ?: emptyList()
                storeNavigatorAdapter.items.clear()
                storeNavigatorAdapter.items.addAll(navigations)
                storeNavigatorAdapter.notifyDataSetChanged()
            }
            ResourceStatus.LOADING -> {
                // empty
            }
            ResourceStatus.ERROR -> {
                if (it.message != null) {
                    onLoadError()
                }
            }
        }
    }

    override fun refresh() {
        // This only scrolls to the first position; it requests no data.
        recommends.scrollToPosition(0)
    }

    fun onLoadError() {
        // This is shared by every error path and the companion's stopRefresh, and it changes only
        // the spinner state.
        refreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The state streams live as long as the kept root view they fill, which a recreated view
        // reuses without subscribing again. clear() rather than dispose() leaves the
        // CompositeDisposable usable, so later adds are not disposed immediately.
        subscriptions.clear()
        rootView = null
    }

    @JvmField
    val bookAdapter = AppendGridAdapter()
}
