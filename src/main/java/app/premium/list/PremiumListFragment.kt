/*
 * Shows a paged list of premium records with pull-to-refresh, load-more and status views for
 * empty, error and loading. A presenter made on first use sends a load request when the fragment
 * attaches. Results come back through its subject, which `setupPremiumList` subscribes to in
 * `onViewCreated`. Each result either replaces or extends the adapter's data, or switches the
 * status layout.
 */
package app.premium.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppProvider
import app.model.PremiumDetail
import app.util.ToastUtils
import app.util.bindView
import app.widget.StatusViewBuilder
import com.norleren.comic.app.widget.NewStatusLayout
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import app.premium.PremiumListPresenter
import app.state.Resource
import app.state.ResourceStatus
import com.dalnetec.i18n.app.R
import dmw.mangacat.app.component.accountcenter.premium.PremiumListAdapter
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class PremiumListFragment : Fragment() {
    companion object {
        fun create(): Fragment = PremiumListFragment()
    }

    private val mViewRefresh by bindView<ScrollChildSwipeRefreshLayout>(R.id.premium_list_refresh)
    private val mViewList by bindView<RecyclerView>(R.id.premium_list_view)
    private val mViewStatus by bindView<NewStatusLayout>(R.id.premium_list_status)
    private val mViewToolbar by bindView<Toolbar>(R.id.toolbar)
    private val adapter = PremiumListAdapter()
    /**
     * Built lazily on first access in `onAttach`, so it lives as long as the fragment instance and
     * outlives view recreation; its own disposables are disposed only in `onDestroy`.
     */
    private val mViewModel by lazy {
        PremiumListPresenter(AppProvider.mProviderImpl.recordRepository)
    }
    /**
     * Holds only view-scoped subscriptions; `clear` in `onDestroyView` keeps the container
     * reusable, so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mStateHelper: StatusViewBuilder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fiery_premium_list_frag, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request goes out before any view exists; its result reaches the screen only through
        // the subscription made later in `onViewCreated`.
        mViewModel.loadPremiumList(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `hide()` exposes the subject as a plain Observable, so this fragment can only receive
        // values, not emit them.
        val d = mViewModel.premiumListSubject.hide()
                .subscribe(::setupPremiumList)
        disposables.add(d)
        mViewToolbar.title = getString(R.string.title_give_log)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Starting empty makes the `adapter.data.size == 0` checks below true until a non-empty
        // page arrives.
        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        // Refresh and error-retry pass `true` and load-more passes `false`; `setupPremiumList`
        // reads `isRefreshing` to decide whether to replace or append.
        mViewRefresh.setOnRefreshListener { mViewModel.loadPremiumList(true) }
        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.addItemDecoration(PremiumItemDecoration())
        adapter.setOnLoadMoreListener({ mViewModel.loadPremiumList(false) }, mViewList)
        val statusViewBuilder = StatusViewBuilder(mViewStatus)
        val empty = getString(R.string.view_status_empty)
        statusViewBuilder.showEmpty(R.drawable.img_page_empty, empty)
        statusViewBuilder.showError(getString(R.string.error_get_purchase_list)) { mViewModel.loadPremiumList(true) }
        mStateHelper = statusViewBuilder
    }

    private fun setupPremiumList(resource: Resource<List<PremiumDetail>>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                val t = resource.data
                if (t != null) {
                    adapter.loadMoreComplete()
                    if (t.isNotEmpty()) {
                        mStateHelper.layout.hide()
                        // A pulled refresh returning 20 rows replaces whatever was shown; a
                        // load-more returning 20 rows appends them instead.
                        if (mViewRefresh.isRefreshing) {
                            adapter.setNewData(t)
                        } else {
                            adapter.addData(t)
                        }
                    } else {
                        // An empty page counts as empty only when nothing was loaded before; with
                        // 20 rows already shown it just ends load-more.
                        if (adapter.data.size == 0) {
                            mStateHelper.layout.showEmpty()
                        } else {
                            mStateHelper.layout.hide()
                            adapter.loadMoreEnd()
                        }
                    }
                } else {
                    adapter.loadMoreEnd()
                }
                mViewRefresh.isRefreshing = false
            }
            ResourceStatus.ERROR -> {
                val message = resource.message
                // The full-screen error appears only over an empty list; otherwise the rows stay
                // visible and only the toast and the failed load-more footer signal the error.
                if (adapter.data.size == 0) {
                    mStateHelper.layout.showError()
                }
                ToastUtils.showToast(context, message)
                adapter.loadMoreFail()
                mViewRefresh.isRefreshing = false
            }
            ResourceStatus.LOADING -> mStateHelper.layout.showLoading()
        }
    }
}
