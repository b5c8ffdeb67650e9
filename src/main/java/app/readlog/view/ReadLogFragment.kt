/*
 * Shows the user's reading history as a paged, pull-to-refresh list. The view model is created
 * lazily, and the first onCreateView asks it for page 0. Every onCreateView subscribes to its
 * mHistory stream on the main thread and sends each PageState to render, which switches the status
 * layout and fills the adapter. The inflated view is kept until onDestroy, while onDestroyView
 * clears both the fragment's and the view model's subscriptions. render relies on mStateHelper,
 * which onViewCreated sets.
 */
package app.readlog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.widget.StatusViewBuilder
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic
import unnamed.BackPressClickListener

class ReadLogFragment : Fragment() {

    private val mToolbar: Toolbar by ImageLoader.bindView(this, R.id.toolbar)

    private val mRefresh: SwipeRefreshLayout by ImageLoader.bindView(this, R.id.book_history_refresh)

    private val mListView: RecyclerView by ImageLoader.bindView(this, R.id.book_history_list)

    private val mViewStatus: NewStatusLayout by ImageLoader.bindView(this, R.id.genre_status)

    /**
     * Created on first access from the fragment's context, so the fragment must be attached by
     * then.
     */
    internal val mAdapter by lazy(AdapterFactory(this))

    internal lateinit var mStateHelper: StatusViewBuilder

    internal val mViewModel by lazy(PresenterFactory)

    private val mDisposables by lazy(DisposablesFactory)

    /**
     * Cached so that a re-created view reuses the same inflated layout instead of inflating again.
     */
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.book_history_frag, container, false
            )
            // Only the first inflation requests page 0, so returning a cached view does not start
            // a new fetch.
            mViewModel.pageRequests.onNext(0)
        }

        // mHistory is a BehaviorSubject, so each new subscription at once receives the latest
        // state and redraws the list; hide() keeps the subject itself from being exposed.
        val d = mViewModel.mHistory.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(StateConsumer(this))
            .subscribe()

        mDisposables.addAll(d)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps both containers usable for later additions.
        mViewModel.disposables.clear()
        mDisposables.clear()
    }

    fun render(pageState: PageState) {
        when (pageState) {
            is PageState.Success -> {
                mStateHelper.layout.showContent()
                val data = pageState.item.data
                // isLoading separates a load-more page, which is appended, from a first page or
                // refresh, which replaces the list and stops the spinner.
                if (mAdapter.isLoading) {
                    mAdapter.addData(data)
                } else {
                    mAdapter.setNewData(data)
                    mRefresh.isRefreshing = false
                }
                // For example, with a total of 30 and 30 items held, load-more ends; with 15 held,
                // it completes and waits for the next page.
                if (pageState.item.total <= mAdapter.data.size) {
                    mAdapter.loadMoreEnd()
                } else mAdapter.loadMoreComplete()
            }
            PageState.Loading -> {
                mRefresh.isRefreshing = true
                mStateHelper.layout.showLoading()
            }
            PageState.Empty -> {
                mRefresh.isRefreshing = false
                mStateHelper.layout.showEmpty()
            }
            is PageState.Error -> {
                // A failed load-more only marks the footer as failed and keeps the shown items;
                // any other failure shows the error view instead.
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                } else {
                    mRefresh.isRefreshing = false
                    mStateHelper.layout.showError()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mToolbar.title = getString(R.string.title_read_log)

        mToolbar.setNavigationOnClickListener(BackPressClickListener(0, this))
        mListView.layoutManager = LinearLayoutManager(requireContext())
        mListView.addItemDecoration(SpacingDecoration())
        // Empty results are shown through the status layout, not through the adapter's own empty
        // view.
        mAdapter.isUseEmpty(false)
        mListView.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mListView)
        mRefresh.setOnRefreshListener(SwipeRefreshListener(this))
        mListView.addOnItemTouchListener(ItemClickListener(this))
        mStateHelper = StatusViewBuilder(mViewStatus).apply {
            showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
            showError(
                getString(R.string.error_get_purchase_list),
                BackPressClickListener(1, this@ReadLogFragment)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    companion object {
        @JvmStatic
        fun stateHelperOf(owner: ReadLogFragment) = owner.mStateHelper

        @JvmStatic
        fun presenterOf(owner: ReadLogFragment) = owner.mViewModel

        @JvmStatic
        fun adapterOf(owner: ReadLogFragment) = owner.mAdapter

        @JvmStatic
        fun newInstance(): Fragment {
            return ReadLogFragment()
        }
    }
}
