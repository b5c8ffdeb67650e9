/*
 * Shows purchase records in a paged list with pull-to-refresh and a status layout for loading,
 * empty and error states. The presenter starts fetching in onCreate. onViewCreated builds the
 * adapter, wires load-more to request the next page from the current item count, and subscribes to
 * both the presenter's results and refresh gestures. Every result goes through handleResult, which
 * switches the status layout and appends, replaces or ends the list; onDestroyView drops the
 * subscriptions and disposes the presenter.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.BookRecord
import app.record.SubscribeRecordPresenter
import app.state.Resource
import app.state.ResourceStatus as ResourceState
import com.zalratec.comic.app.component.accountcenter.record.subscribe.SubscribeRecordAdapter
import com.zalratec.comic.app.component.accountcenter.record.subscribe.SubscribeRecordChildClickListener
import com.zalratec.comic.app.component.accountcenter.record.subscribe.SubscribeRecordItemClickListener
import com.zalratec.comic.app.component.accountcenter.record.subscribe.SubscribeRecordItemDecoration
import app.injection.AppProvider
import app.widget.StatusViewBuilder
import app.util.ToastUtils
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

//购买记录
class SubscribeRecordFragment : Fragment() {
    /**
     * Holds the result and refresh subscriptions made in onViewCreated so onDestroyView can drop
     * them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    lateinit var presenter: SubscribeRecordPresenter
    lateinit var adapter: SubscribeRecordAdapter
    lateinit var statusManager: StatusViewBuilder
    lateinit var mRecyclerView: RecyclerView
    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var mStatusLayout: NewStatusLayout

    /**
     * getAdapter reads a lateinit field, so calling it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @JvmField val TAG = SubscribeRecordFragment::class.java.name

        // The list adapter, for the Java click listeners.
        @JvmStatic
        fun getAdapter(fragment: SubscribeRecordFragment): SubscribeRecordAdapter = fragment.adapter
    }

    override fun onCreate(savedInstancestate: Bundle?) {
        super.onCreate(savedInstancestate)
        presenter = SubscribeRecordPresenter(AppProvider.mProviderImpl.recordRepository)
        // The first page, offset 0, is requested before any view exists.
        presenter.loadPage(0)
    }

    override fun onCreateView(paramLayoutInflater: LayoutInflater, paramViewGroup: ViewGroup?, paramBundle: Bundle?): View {
        val mView = paramLayoutInflater.inflate(R.layout.subscribe_recor_frag, paramViewGroup, false)
        ButterKnife.bind(this, mView)
        return mView
    }

    override fun onViewCreated(paramView: View, paramBundle: Bundle?) {
        adapter = SubscribeRecordAdapter()
        mRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        mRecyclerView.addItemDecoration(SubscribeRecordItemDecoration(this))
        mRecyclerView.setAdapter(adapter)
        adapter.bindToRecyclerView(mRecyclerView)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        mRecyclerView.addOnItemTouchListener(SubscribeRecordItemClickListener(this))
        mRecyclerView.addOnItemTouchListener(SubscribeRecordChildClickListener(this))
        // Load-more passes the count of loaded items as the offset, so with 20 rows shown the next
        // request is loadPage(20).
        val maxPage = BaseQuickAdapter.RequestLoadMoreListener { presenter.loadPage(adapter.data.size) }
        adapter.setOnLoadMoreListener(maxPage, mRecyclerView)//加载更多
        // Results are delivered through the main-thread scheduler, which posts them, so none
        // reaches handleResult before statusManager is assigned at the end of this method.
        val loadingDisposable: Disposable = presenter.resultLiveData.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { handleResult(it) })
        val refreshDisposable: Disposable = mRefreshLayout.refreshes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { reload() })
        disposables.add(loadingDisposable)
        disposables.add(refreshDisposable)
        val statusViewBuilder = StatusViewBuilder(mStatusLayout)
        statusViewBuilder.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        statusViewBuilder.showError(getString(R.string.error_get_purchase_list)) { reload() }
        statusManager = statusViewBuilder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the container usable, so a recreated view can add new
        // subscriptions to it.
        disposables.clear()
        presenter.dispose()
    }

    /**
     * SUCCESS and ERROR both settle the adapter's load-more footer; LOADING only changes the
     * status layout.
     */
    private fun handleResult(resource: Resource<List<BookRecord>>) {//显示视图
        val state = resource.state
        when (state) {
            ResourceState.SUCCESS -> {
                val data = resource.data
                adapter.loadMoreComplete()
                // A null list is taken as the end of the data, and the refresh spinner is left as
                // it is.
                if (data == null) {
                    adapter.loadMoreEnd()
                } else {
                    if (data.isEmpty()) {
                        // An empty page with no rows shown means there are no records at all; with
                        // rows already shown it marks the last page.
                        if (adapter.itemCount == 0) {
                            statusManager.layout.showEmpty()
                        } else {
                            statusManager.layout.showContent()
                            adapter.loadMoreEnd()
                        }
                    } else {
                        statusManager.layout.showContent()
                        // A page that arrives during a pull-to-refresh replaces the list; any
                        // other page is appended after the rows already shown.
                        if (mRefreshLayout.isRefreshing) {
                            adapter.setNewData(data)
                        } else {
                            adapter.addData(data)
                        }
                    }
                    mRefreshLayout.isRefreshing = false
                }
            }
            ResourceState.ERROR -> {
                val message = resource.message
                // The full-page error view appears only when nothing is listed; otherwise the rows
                // stay and only the toast and footer failure show.
                if (adapter.data.size == 0) {
                    statusManager.layout.showError()
                }
                ToastUtils.showToast(requireContext(), message)
                adapter.loadMoreFail()
                mRefreshLayout.isRefreshing = false
            }
            ResourceState.LOADING -> statusManager.layout.showLoading()
        }
    }

    /**
     * Empties the list, shows the loading view and turns load-more back on, then disposes the
     * presenter before asking it for the first page again.
     */
    private fun reload() {//刷新
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        statusManager.layout.showLoading()
        adapter.setEnableLoadMore(true)
        presenter.dispose()
        presenter.loadFirstPage()
    }
}
