/*
 * Shows a paged purchase history. The presenter is created and asked for the first page in
 * onCreate. Its results reach handleResult on the main thread, which updates the adapter, the
 * status layout and the refresh spinner. Reaching the list end requests the next page, using the
 * item count as offset. Swipe-to-refresh and the error view's retry both go through refresh, which
 * clears the list and restarts from the first page. The inflated view is kept across view
 * recreation, and subscriptions end in onDestroy.
 */
package com.norleren.comic.app.component.accountcenter.record.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.payment.log.PaymentLogItemDecoration
import app.injection.AppProvider
import app.widget.StatusViewBuilder
import app.model.PurchaseDetail
import app.record.PaymentOrderPresenter
import app.state.Resource
import app.state.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

open class PaymentLogFragment : Fragment() {
    /**
     * Cached so that a re-created view reuses the same inflated tree and bindings instead of
     * inflating again.
     */
    var rootView: View? = null
    lateinit var presenter: PaymentOrderPresenter
    lateinit var adapter: PaymentOrderAdapter

    lateinit var statusHelper: StatusViewBuilder

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.mRefreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.mLayout)
    lateinit var mStatusLayout: NewStatusLayout

    val disposables = CompositeDisposable()

    /**
     * The presenter exists before any view does, so the first page is requested as soon as the
     * fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).apply {
        presenter = AppProvider.mProviderImpl.recordRepository.let {
            PaymentOrderPresenter(it)
        }
        presenter.loadPage(0)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The setup below runs once per fragment instance; later calls return the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.payment_frag, container, false).also {
                ButterKnife.bind(this, it)
                val layoutManager = LinearLayoutManager(requireContext())
                mRecyclerView.setHasFixedSize(true)
                mRecyclerView.layoutManager = layoutManager
                mRecyclerView.addItemDecoration(PaymentLogItemDecoration(this))
                adapter = PaymentOrderAdapter().also {
                    mRecyclerView.adapter = it
                }
                presenter.resultLiveData.asObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        handleResult(it)
                    }.also {
                        disposables.add(it)
                    }
                // A swipe leaves isRefreshing true until a result arrives, and handleResult uses
                // that flag to replace the list rather than append to it.
                mRefreshLayout.refreshes().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    adapter.data.clear()
                    refresh()
                }
                adapter.bindToRecyclerView(mRecyclerView)
                adapter.disableLoadMoreIfNotFullPage()
                adapter.setEnableLoadMore(true)
                // The offset is the number of loaded items, so with 20 rows shown the next request
                // is loadPage(20).
                adapter.setOnLoadMoreListener({
                    presenter.loadPage(adapter.data.size)
                }, mRecyclerView)
                statusHelper = StatusViewBuilder(mStatusLayout).also {
                    it.showEmpty(R.drawable.img_page_empty,getString(R.string.view_status_empty))
                    it.showError(getString(R.string.error_get_purchase_list)){
                        refresh()
                    }
                }
            }
        }
        return rootView
    }

    fun handleResult(resource: Resource<List<PurchaseDetail>>) {
        when(resource.state){
            ResourceStatus.LOADING->{

            }
            ResourceStatus.SUCCESS->{
                val data = resource.data
                adapter.loadMoreComplete()
                // Null data is treated as no more pages: load-more stops and the spinner is
                // hidden.
                if (data == null){
                    adapter.loadMoreEnd()
                    mRefreshLayout.isRefreshing = false
                }else{
                    if (data.isEmpty()){
                        // An empty page with no rows shows the empty view. With rows already
                        // shown, it only marks the end of the list.
                        if (adapter.itemCount == 0){
                            statusHelper.layout.showEmpty()
                        }else{
                            statusHelper.layout.showContent()
                            adapter.loadMoreEnd()
                        }
                    }else{
                        statusHelper.layout.showContent()
                        if (mRefreshLayout.isRefreshing){
                            adapter.setNewData(data)
                        }else{
                            adapter.addData(data)
                        }
                    }
                    mRefreshLayout.isRefreshing = false
                }
            }
            ResourceStatus.ERROR->{
                val msg = resource.message
                // The full-screen error replaces only an empty list. Existing rows stay visible,
                // and the load-more footer switches to its failed state.
                if (adapter.data.size == 0){
                    statusHelper.layout.showError()
                }else{
                    statusHelper.layout.showContent()
                }
                adapter.loadMoreFail()
                mRefreshLayout.isRefreshing = false
                ToastUtils.showToast(requireContext(),msg)
            }
        }
    }
    fun refresh() {
        // Clears the rows and shows loading, re-enables load-more after an earlier end, and
        // disposes the presenter's pending work before asking for the first page again.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        statusHelper.layout.showLoading()
        adapter.setEnableLoadMore(true)
        presenter.dispose()
        presenter.loadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        presenter.dispose()
    }
    override fun onDestroyView() {
        // Removing the kept rootView from its old parent lets onCreateView hand it back without a
        // view-already-has-parent error.
        super.onDestroyView()
        (rootView?.parent as? ViewGroup)?.removeAllViews()
    }


}
