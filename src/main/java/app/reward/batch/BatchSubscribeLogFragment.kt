/*
 * Shows a paged list of cost entries for one book and batch, loaded from the record repository
 * through BatchSubscribeLogViewModel. onAttach reads the ids from the arguments, starts the view
 * model's paging pipeline and asks for offset 0. onViewCreated builds the list and status views,
 * then subscribes to the view model's state stream on the main thread and passes each state to
 * handleState through StateConsumer. Scrolling to the end of the list, or retrying from the error
 * view, pushes a new offset into pageSubject. The view model lives from attach to detach, but the
 * view's subscription is dropped in onDestroyView, so the adapter and its rows survive when the
 * view is recreated.
 */
package app.reward.batch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.reward.batch.BatchSubscribeLogViewModel.ViewState
import app.injection.AppProvider
import app.widget.StatusViewBuilder
import com.zalratec.comic.domain.model.CostDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BatchSubscribeLogFragment : Fragment() {

    lateinit var mToolbar: Toolbar
    lateinit var mStatusLayout: NewStatusLayout
    lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: BatchLogAdapter

    private var bookId = 0
    private var batchId = 0
    private lateinit var mStateHelper: StatusViewBuilder
    /**
     * Holds the last Success already added to the adapter. stateSubject replays its latest value
     * to each new subscriber, so after the view is recreated the same Success arrives again and
     * must not be appended twice.
     */
    private var mLastAddedState: ViewState? = null

    /**
     * Lazy so that it is built only after onAttach has copied bookId and batchId from the
     * arguments; any earlier access would capture 0 for both.
     */
    private val mViewModel by lazy {
        BatchSubscribeLogViewModel(bookId, batchId, AppProvider.mProviderImpl.recordRepository)
    }

    private val disposables = CompositeDisposable()

    fun handleState(state: ViewState) {
        if (state is ViewState.Loading) {
            if (mAdapter.data.isEmpty()) {
                mStateHelper.layout.showPageRefreshingVisible()
            } else {
                mAdapter.loadMoreFail()
            }
        } else if (state is ViewState.Success) {
            if (state !== mLastAddedState) {
                mAdapter.addData(state.data)
                mLastAddedState = state
            }
            if (mAdapter.data.isEmpty()) {
                mStateHelper.layout.hideAll()
            } else {
                mStateHelper.layout.hideStatusView()
            }
            // An empty page means no rows remain, so load-more stops; a non-empty page re-arms it
            // for the next scroll to the end.
            if (state.data.isEmpty()) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }
    }

    class BatchLogAdapter(context: Context) : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_record_detail, null) {

        /**
         * Expects formatDatetime to return at least 11 characters: the date cell takes indices 5 to 10 and
         * the time cell takes the rest.
         */
        override fun convert(helper: BaseViewHolder, item: CostDetail) {
            helper.setText(R.id.item_record_detail_name, item.chapterTitle)
                .setText(
                    R.id.item_record_time_date,
                    ToastUtils.formatDatetime(item.time).substring(5, 11)
                )
                .setText(
                    R.id.item_record_time_second,
                    ToastUtils.formatDatetime(item.time).substring(11)
                )
        }
    }

    companion object {

        @JvmStatic
        fun getViewModelOf(owner: BatchSubscribeLogFragment) = owner.mViewModel

        @JvmStatic
        fun getAdapter(owner: BatchSubscribeLogFragment) = owner.mAdapter

        @JvmStatic
        fun newInstance(bookId: Int, batchId: Int): BatchSubscribeLogFragment {
            return BatchSubscribeLogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onAttach, and getInt yields 0 for a
                    // missing key.
                    putInt("book_id", bookId)
                    putInt("batch_id", batchId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            bookId = getInt("book_id")
            batchId = getInt("batch_id")
        }
        // Start the pipeline before the first offset is pushed: pageSubject is a PublishSubject,
        // so a value sent while it has no subscriber is lost.
        mViewModel.loadLogs()
        mViewModel.pageSubject.onNext(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.batch_subscribe_log_frag, container, false)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The paging pipeline ends only on detach, because it outlives any single view.
        mViewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mToolbar = view.findViewById(R.id.toolbar)
        mStatusLayout = view.findViewById(R.id.batch_log_statuslayout)
        mRecyclerView = view.findViewById(R.id.batch_log_list)

        // The adapter is kept when the view is recreated, so rows already loaded stay; a new
        // adapter is built only the first time.
        if (!::mAdapter.isInitialized) {
            mAdapter = BatchLogAdapter(requireContext())
        }
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)

        mToolbar.setNavigationOnClickListener {
            fragmentManager?.popBackStack()
        }

        mAdapter.setOnLoadMoreListener({
            // The next offset is the number of rows loaded so far; for example, 20 rows give
            // offset 20.
            mViewModel.pageSubject.onNext(mAdapter.data.size)
        }, mRecyclerView)

        mStateHelper = StatusViewBuilder(mStatusLayout)
        mStateHelper.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        mStateHelper.showError(
            getString(R.string.error_get_purchase_list),
            View.OnClickListener {
                mStateHelper.layout.showLoading()
                // Retry asks for the first page again.
                mViewModel.pageSubject.onNext(0)
            }
        )

        mViewModel.stateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(StateConsumer(this))
            .subscribe()
            .also { disposables.add(it) }

    }
}
