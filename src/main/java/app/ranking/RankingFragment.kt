/*
 * Shows a paged ranking of books in a RecyclerView, fed by a ComicFeedPresenter that onCreate
 * builds with the configured section and starts. onViewCreated subscribes to the presenter's
 * result subject on the main thread and passes each Resource to setupList, which switches the
 * status layout and replaces or appends adapter rows. onDestroyView clears both the fragment's and
 * the presenter's subscriptions and flags the view as destroyed, so a recreated view starts the
 * presenter again. The toolbar, refresh and error-retry listeners receive the fragment itself, and
 * the companion accessors expose its private state helper and presenter.
 */
package app.ranking

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.ToastUtils
import app.util.bindView
import app.util.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.melroria.booknavigation.ranking.RankingAdapter
import com.norleren.comic.app.widget.NewStatusLayout
import app.state.Resource
import app.state.ResourceStatus
import com.dalnetec.i18n.app.R
import app.data.secondary.ComicFeedPresenter
import app.injection.AppProvider
import app.model.BookSummary
import app.model.Pagination
import app.widget.StatusViewBuilder
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RankingFragment : Fragment() {

    /**
     * Holds the result subscription from onViewCreated; it is cleared rather than disposed, so it
     * can accept a new subscription when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val mViewRefresh: SwipeRefreshLayout by bindView(R.id.comic_ranking_refresh)
    private val mViewList: RecyclerView by bindView(R.id.comic_ranking_list)
    private val mViewStatus: NewStatusLayout by bindView(R.id.comic_ranking_status)

    /**
     * Created lazily once per fragment, so loaded rows outlive a destroyed view and are shown
     * again on recreation.
     */
    private val mAdapter: RankingAdapter by lazy { RankingAdapter() }

    private lateinit var mViewModel: ComicFeedPresenter
    private lateinit var mStateHelper: StatusViewBuilder
    /**
     * Stays false for the first view because onCreate has already called onStart; only a later
     * recreated view triggers another onStart.
     */
    private var mViewDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // currentPage is assigned before onStart, so the section value is already in place when
        // the presenter starts.
        mViewModel = ComicFeedPresenter(AppProvider.mProviderImpl.navigationRepository).also {
            it.currentPage = AppConfig.section
            it.onStart()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ranking_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        mViewModel.disposables.clear()
        mViewDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // view
        mViewToolbar.title = getString(R.string.navigation_toolbar_title_ranking)
        mViewToolbar.setNavigationIcon(R.drawable.ic_back)
        mViewToolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        // viewModel data
        mViewModel.resultSubject
                .asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setupList)
                .let(disposables::add)
        // A recreated view loads again, since onDestroyView cleared the presenter's work.
        if (mViewDestroyed) {
            mViewDestroyed = false
            mViewModel.onStart()
        }

        // refresh
        mViewRefresh.setOnRefreshListener(ListRefreshListener(this))

        // adapter
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        // 内容点击动作
        mViewList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                this@RankingFragment.mAdapter.getItem(position)?.let {
                    BookDetailActivity.start(requireContext(), it.bookId)
                }
            }
        })
        // 内容间距：每项上方留白，最后一项下方也留白
        mViewList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewLayoutPosition
                outRect.set(0, 0, 0, 0)
                // With 5 items, the view at adapter position 4 gets 15 dp above and below it,
                // while positions 0 to 3 get only the 15 dp above.
                if (parent.getChildAdapterPosition(view) == mAdapter.itemCount - 1) {
                    outRect.bottom = dpToPx(15)
                }
                outRect.top = dpToPx(15)
            }
        })

        // statusHelper
        mStateHelper = StatusViewBuilder(mViewStatus).apply {
            showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
            showError(getString(R.string.error_get_purchase_list), ListClickListener(this@RankingFragment))
        }
    }

    /**
     * Only SUCCESS, ERROR and LOADING change the screen; any other state is ignored.
     */
    private fun setupList(resource: Resource<Pagination<BookSummary>>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                resource.data?.let { result ->
                    mViewRefresh.isRefreshing = false
                    // While a load-more is in progress the new page is appended; otherwise, as on
                    // the first load or a pull-to-refresh, the list is replaced.
                    if (mAdapter.isLoading) {
                        mAdapter.addData(result.data)
                    } else {
                        mAdapter.setNewData(result.data)
                    }

                    if (result.total == 0) {
                        mStateHelper.layout.showEmpty()
                    } else {
                        mStateHelper.layout.showContent()
                        // With total 45, showing 45 rows calls loadMoreEnd and stops further
                        // paging, while showing 20 of 45 calls loadMoreComplete so the next page
                        // can be requested.
                        if (mAdapter.data.size == result.total) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                        }
                    }
                }
            }

            ResourceStatus.ERROR -> {
                resource.message?.let { message ->
                    if (mAdapter.data.size == 0) {
                        mStateHelper.layout.showError()
                    }
                    ToastUtils.showToast(requireContext(), message)
                    mViewRefresh.isRefreshing = false
                }
            }

            ResourceStatus.LOADING -> {
                // This shows the loading view even when rows are already displayed.
                mStateHelper.layout.showLoading()
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * Gives callers outside the class access to the private mStateHelper, which is only set
         * after onViewCreated has run.
         */
        @JvmStatic
        fun stateHelperOf(owner: RankingFragment) = owner.mStateHelper

        @JvmStatic
        fun viewModelOf(owner: RankingFragment) = owner.mViewModel

        /**
         * Takes no arguments, because the section comes from AppConfig in onCreate.
         */
        fun newInstance(): Fragment = RankingFragment()
    }
}
