/*
 * Shows a paged list of recommended books with pull-to-refresh, load-more and a status layout.
 * onAttach builds the presenter and requests the first page. onCreateView inflates the view once,
 * wires the adapter, listeners and refresh stream, then subscribes to the presenter's state
 * stream, and handleResult turns each Resource into status, adapter and refresh-indicator changes.
 * The inflated view is kept in rootView and returned again when the view is recreated; in that
 * case the subscription skips the first emission. onDestroyView detaches the kept view and clears
 * subscriptions, and onDetach disposes the presenter.
 */
package app.boutique

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.util.ToastUtils
import com.norleren.comic.app.component.melroria.boutique.BoutiqueAdapter
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.dalnetec.i18n.app.R
import config.AppConfig
import app.data.callback.BoutiquePresenter
import app.injection.AppProvider
import app.model.AdRecommendations
import app.state.Resource
import app.state.ResourceStatus
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BoutiqueFragment : Fragment() {

    internal lateinit var mViewModel: BoutiquePresenter
    private lateinit var mSubscription: CompositeDisposable

    private lateinit var mViewStatus: StatusLayout
    private lateinit var mViewList: RecyclerView
    private lateinit var mViewRefresh: ScrollChildSwipeRefreshLayout
    private lateinit var mAdapter: BoutiqueAdapter
    private var rootView: View? = null

    internal var itemCount = 0

    internal fun handleResult(state: Resource<AdRecommendations>) {
        when (state.state) {
            ResourceStatus.LOADING -> mViewStatus.setStatus(0)

            ResourceStatus.SUCCESS -> {
                val result = state.data

                // Null data ends load-more and leaves the status and list unchanged.
                if (result == null) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()

                    // An empty page on an empty list sets status 1; on a non-empty list it sets
                    // status 3 and ends load-more, so the adapter stops asking for further pages.
                    if (result.recommends.isEmpty()) {
                        if (mAdapter.data.isEmpty()) {
                            mViewStatus.setStatus(1)
                        } else {
                            mViewStatus.setStatus(3)
                            mAdapter.loadMoreEnd()
                        }
                    } else {
                        // Counts items across every non-empty page received, e.g. pages of 10 and
                        // 8 give 18.
                        itemCount += result.recommends.size
                        mViewStatus.setStatus(3)

                        // When mViewRefresh.isRefreshing is true, the page replaces the list and scrolls to
                        // the top. Otherwise it is appended.
                        if (mViewRefresh.isRefreshing) {
                            val items = result.recommends.map { BoutiqueAdapter.BookItem(it) }
                            mAdapter.setNewData(items)
                            mViewList.scrollToPosition(0)
                        } else {
                            mAdapter.addData(
                                    result.recommends.map {
                                        BoutiqueAdapter.BookItem(it)
                                    }
                            )
                        }
                    }
                }

                // Cleared only after the isRefreshing check above, because that check decides
                // between replacing and appending.
                mViewRefresh.isRefreshing = false
            }

            ResourceStatus.ERROR -> {
                val text = state.message

                ToastUtils.showToast(context, text)

                // The error status is shown only when nothing is listed; otherwise the existing
                // rows stay and only load-more is marked failed.
                if (mAdapter.itemCount == 0) {
                    mViewStatus.setStatus(2)
                }

                mAdapter.loadMoreFail()
                mViewRefresh.isRefreshing = false
            }
            else -> {
            }
        }
    }

    /**
     * delayed passes 1 instead of 0 to skip(). Results arrive on the main thread because handleResult
     * touches views.
     */
    internal fun loadBoutiques(delayed: Boolean) {
        val disposable = mViewModel.boutiquesState
            .asObservable
            .skip((if (delayed) 1 else 0).toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewStateConsumer(this))

        // Added to mSubscription so that onDestroyView's clear() cancels it.
        mSubscription.add(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Created here so it exists before onCreateView calls loadBoutiques.
        mSubscription = CompositeDisposable()

        val homeRepository = AppProvider.mProviderImpl.bookStoreRepository

        mViewModel = BoutiquePresenter(
                homeRepository
        )
        // The page is assigned before the first load request.
        mViewModel.page = AppConfig.section
        mViewModel.loadBoutiques(0)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // On later view creations the kept view and the fields bound to it are reused instead of
        // inflating again.
        if (rootView == null) {
            val view = inflater.inflate(R.layout.boutique_frag, container, false)

            mViewRefresh = view.findViewById(R.id.boutique_list_refresh)
            mViewList = view.findViewById(R.id.boutique_list_view)
            mViewStatus = view.findViewById(R.id.boutique_list_status)

            // Stable ids and an empty list are set before the adapter is attached to the
            // RecyclerView.
            mAdapter = BoutiqueAdapter().apply {
                setHasStableIds(true)
                setNewData(mutableListOf())
            }

            mViewList.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(SpacingItemDecoration())
                addOnItemTouchListener(
                        BoutiqueItemClickListener(this@BoutiqueFragment)
                )
            }

            mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mViewList)

            // Each pull-to-refresh gesture is passed to RefreshListener.
            mViewRefresh.refreshes()
                .doOnNext(RefreshListener(this))
                .subscribe()

            mViewRefresh.setScollUpChild(mViewList)

            // First creation subscribes without skipping; a recreated view skips one emission.
            loadBoutiques(false)

            rootView = view
        } else {
            loadBoutiques(true)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (rootView!!.parent as ViewGroup?)?.removeView(rootView)

        mViewRefresh.isRefreshing = false
        // clear() disposes the subscriptions but leaves the composite usable for the next
        // onCreateView.
        mSubscription.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // A new presenter is built in the next onAttach.
        mViewModel.dispose()
    }

    companion object {

        fun newInstance(): Fragment {
            return BoutiqueFragment()
        }
    }
}
