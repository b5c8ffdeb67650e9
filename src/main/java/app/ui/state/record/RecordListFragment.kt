/*
 * Base fragment showing Timed records in a sectioned list with pull-to-refresh and load-more
 * state. Subclasses supply the DataSource and the section adapter. onCreate creates both and
 * starts the source. onViewCreated binds the adapter, subscribes to the source's recordSubject and
 * the swipe gesture, and configures the status layout. Every Resource goes through
 * RecordResultConsumer into handleResult, which switches the status view, updates the adapter's
 * load-more state and stops the refresh spinner. buildSections inserts month headers, tracked in
 * headerSet across appended pages, so each label appears once until a refresh replaces the data.
 */
package app.ui.state.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.Timed
import app.record.DataSource
import app.state.Resource
import app.state.ResourceStatus
import app.text.StringHelper
import app.widget.StatusViewBuilder
import app.main.ViewIds
import androidx.fragment.app.Fragment
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.util.bindView
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class RecordListFragment<T : Timed> : Fragment() {
    val mViewList by bindView<RecyclerView>(R.id.record_list)

    private val mViewStatus by bindView<NewStatusLayout>(R.id.record_status)
    lateinit var mViewModel: DataSource<T>
    private val disposables = CompositeDisposable()
    lateinit var mStateHelper: StatusViewBuilder
    lateinit var mAdapter: BaseSectionQuickAdapter<RecordItem, BaseViewHolder>
    /**
     * Labels of headers already added to the adapter. It persists across appended pages and is
     * cleared only when a refreshing SUCCESS replaces the data.
     */
    private val headerSet = mutableSetOf<String>()
    

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.record_frag, container, false)
    }

    abstract fun createViewModel(): DataSource<T>

    abstract fun createAdapter(): BaseSectionQuickAdapter<RecordItem, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        mAdapter = createAdapter()
        // Loading starts here, before any view exists. Results reach the list only after
        // onViewCreated subscribes to recordSubject.
        mViewModel.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The fragment's view subscriptions and the data source's own subscriptions are both
        // cleared when the view goes away.
        mViewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.record_list).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.record_list).adapter = mAdapter
        // disableLoadMoreIfNotFullPage comes after bindToRecyclerView because it works on the
        // bound RecyclerView.
        mAdapter.bindToRecyclerView(requireView().findViewById(ViewIds.record_list))
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        val recordSubscription = mViewModel.recordSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordResultConsumer(this))

        // Each swipe-down gesture calls requestRefresh on the main thread.
        val refreshSubscription = requireView().findViewById<SwipeRefreshLayout>(
            ViewIds.record_refresh
        ).let {
            it.refreshes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { requestRefresh() })
        }
        disposables.add(recordSubscription)
        disposables.add(refreshSubscription)
        // The builder gives the status view its error state with a retry listener. handleResult
        // later switches states through mStateHelper.layout.
        val builder = StatusViewBuilder(mViewStatus)
        builder.showError(
            StringHelper.loadStringAndNotify(
                this,
                R.string.view_status_empty,
                "getString(R.string.view_status_empty)",
                builder,
                R.drawable.img_page_empty,
                R.string.error_get_purchase_list
            ),
            SubscribeRetryClickListener(this)
        )
        mStateHelper = builder
    }

    fun handleResult(it: Resource<out List<Timed>>) {
        when (it.state) {
            // The full-page error view appears only when there are no rows, so loaded rows stay
            // visible. The toast, load-more failure and spinner stop happen in every case.
            ResourceStatus.ERROR -> {
                val message = it.message
                if (mAdapter.data.size == 0) {
                    mStateHelper.layout.showError()
                }
                ToastUtils.showToast(requireContext(), message)

                mAdapter.loadMoreFail()
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.record_refresh)
                    .apply {
                        this.setRefreshing(false)
                    }
            }
            ResourceStatus.LOADING -> {
                mStateHelper.layout.showLoading()
            }
            ResourceStatus.SUCCESS -> {
                val list = it.data
                // A null payload just ends load-more. An empty list shows the empty view only when
                // the adapter has no rows; otherwise it keeps the content and ends load-more.
                if (list != null) {
                    mAdapter.loadMoreComplete()
                    if (!list.isEmpty()) {
                        mStateHelper.layout.showContent()
                        // An active spinner marks a pull-to-refresh result, which replaces every
                        // row and restarts header tracking. Other results are appended. For
                        // example, if headerSet already holds the current-month label, clearing it
                        // lets that header be added again at the top of the new data.
                        val isRefresh =
                            requireView().findViewById<SwipeRefreshLayout>(ViewIds.record_refresh)
                                .isRefreshing
                        if (isRefresh) {
                            headerSet.clear()
                            mAdapter.setNewData(buildSections(list))
                        } else {
                            mAdapter.addData(buildSections(list))
                        }

                    } else if (mAdapter.itemCount == 0) {
                        mStateHelper.layout.showEmpty()
                    } else {
                        mStateHelper.layout.showContent()
                        mAdapter.loadMoreEnd()
                    }
                } else {
                    mAdapter.loadMoreEnd()
                }
                // Both SUCCESS paths reach this point, so the spinner stops whether the page had
                // data or not.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.record_refresh)
                    .apply {
                        this.setRefreshing(false)
                    }
            }
            else -> {
            }
        }
    }

    /**
     * Rows are emptied and loading is shown before the reload. headerSet is left alone here; the
     * refreshing SUCCESS branch clears it.
     */
    fun requestRefresh() {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mStateHelper.layout.showLoading()

        mAdapter.setEnableLoadMore(true)
        mViewModel.reload()

    }

    /**
     * Each record becomes one row, preceded by a header row the first time its month label appears
     * in headerSet. For example, records labelled A, A, B with an empty set give header A, r1, r2,
     * header B, r3, and a later page with B, C adds only r4, header C, r5.
     */
    fun buildSections(list: List<Timed>): List<RecordItem> {
        return list.flatMap {
            val time = ToastUtils.formatDatetime(it.time, "yyyy-MM")
            val nowTime = ToastUtils.formatDatetime(System.currentTimeMillis(), "yyyy-MM")
            // When formatDatetime matches the record's label with now's, the subscription_detail_cur string
            // is shown instead.
            val showTime = if (time == nowTime) {
                getString(R.string.subscription_detail_cur)
            } else {
                time
            }
            if (headerSet.contains(showTime)) {
                listOf(RecordItem(it))
            } else {
                headerSet.add(showTime)
                listOf(RecordItem(true, showTime), RecordItem(it))
            }


        }
    }

}
