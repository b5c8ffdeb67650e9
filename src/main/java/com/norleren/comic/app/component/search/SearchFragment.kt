/*
 * Shows paged search results for one keyword and section, both read from the arguments, in a
 * RecyclerView with a status layout for loading, empty and error states. SearchKeywordPresenter
 * does the fetching: search2 starts the first load, and the adapter's load-more callback asks for
 * further pages. Every result comes back through resultLiveData, and successful payloads are
 * appended to the adapter. SearchActivity changes the keyword by setting shouldReset and calling
 * the presenter directly, so the next success replaces the list. The view is built once and kept
 * in rootView.
 */
package com.norleren.comic.app.component.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.search.adapter.ResultPayloadExtractor
import app.search.adapter.SearchItemSpacing
import app.search.adapter.SearchResultClickListener
import io.reactivex.internal.functions.Functions
import app.search.NonBlankFilter
import app.search.PageKeywordMapper
import app.search.SearchKeywordPresenter
import app.search.SearchStateConsumer
import app.state.ResourceStatus
import app.model.BookSummary
import app.model.Pagination
import app.widget.StatusViewBuilder
import analytics.AnalyticsLogger
import app.injection.AppProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

open class SearchFragment : Fragment() {

    private var keyword: String = ""
    private var section: Int = 1

    /**
     * Cached view, so later onCreateView calls reuse the list and its state instead of inflating
     * again.
     */
    private var rootView: View? = null

    @BindView(R.id.search_list)
    internal lateinit var mSearchList: RecyclerView

    @BindView(R.id.search_status_view)
    internal lateinit var mStatusLayout: NewStatusLayout

    private lateinit var disposables: CompositeDisposable

    internal lateinit var adapter: SearchResultAdapter

    internal lateinit var statusHelper: StatusViewBuilder

    /**
     * Set by SearchActivity before a new keyword. The next successful result turns it back to
     * false and clears the old items before adding.
     */
    internal var shouldReset = false

    lateinit var presenter: SearchKeywordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            keyword = args.getString(ARG_KEYWORD, "")
            section = args.getInt(ARG_SECTION, 1)
        }
        disposables = CompositeDisposable()
        // debug text that is built but never logged
        val debugMessage = ">>>>>createFrag>>>>>>>>>>>>$section"
        presenter =
            SearchKeywordPresenter(
                AppProvider.repositories.searchRepository,
                keyword,
                section
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and all wiring happen only on the first call; later calls return the cached
        // view, which onDestroyView detaches from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.search_result_frag,
                container, false
            )
            ButterKnife.bind(this, rootView!!)

            val manager = LinearLayoutManager(requireContext())

            mSearchList.layoutManager = manager
            adapter = SearchResultAdapter()
            mSearchList.adapter = adapter
            adapter.bindToRecyclerView(mSearchList)
            adapter.setEnableLoadMore(true)
            adapter.setEmptyView(R.layout.layout_empty_common)


            mSearchList.addItemDecoration(SearchItemSpacing(this))

            val helper = StatusViewBuilder(mStatusLayout)
            helper.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
            // Retry from the error view shows loading and starts the first-page search again.
            helper.showError(getString(R.string.error_get_purchase_list)) {
                statusHelper.layout.showLoading()
                presenter.search2()
            }
            statusHelper = helper

            adapter.setOnLoadMoreListener({
                // The current adapter.itemCount is handed to PageKeywordMapper as the page
                // argument, and blank keywords are filtered out. The subscription goes into the
                // presenter's disposables, which onDestroyView clears.
                val pageNumber = adapter.itemCount
                val disposable = presenter.keywordObservable()
                    .filter(NonBlankFilter())
                    .switchMap(PageKeywordMapper(presenter, pageNumber))
                    .subscribe(SearchStateConsumer<Any>(presenter), Functions.emptyConsumer())

                presenter.disposables.add(disposable)
            }, mSearchList)

            mSearchList.addOnItemTouchListener(SearchResultClickListener(this))

            // Every result event first updates the status view and logs the search events; only
            // successes continue, have their payload extracted and are cast to a page of
            // BookSummary.
            val subscribeDisposable = presenter.resultLiveData.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.state == ResourceStatus.SUCCESS) {
                        statusHelper.layout.showContent()
                    } else if (it.state == ResourceStatus.ERROR) {
                        // An error switches to the error view only when no items are loaded yet;
                        // otherwise the existing items stay and only a toast appears.
                        if (adapter.data.isEmpty()) {
                            statusHelper.layout.showError()
                        }
                        ToastUtils.showToast(requireContext(), it.message)
                    }

                    // Logged for every event, whatever its state.
                    AnalyticsLogger.fbLogger.logEvent("fb_mobile_search", null)

                    AnalyticsLogger.firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.SEARCH, null
                    )
                }
                .filter { it.state == ResourceStatus.SUCCESS }
                .map(ResultPayloadExtractor.INSTANCE)
                .map { it as Pagination<BookSummary> }
                .subscribe {
                    statusHelper.layout.showContent()
                    if (shouldReset) {
                        shouldReset = !shouldReset
                        adapter.data.clear()
                    }
                    adapter.addData(it.data)
                    // More pages are expected only while the loaded count differs from the
                    // reported total and the page held at least 10 items. With a total of 35, a
                    // full page of 10 that brings the count to 20 calls loadMoreComplete. A page
                    // of 5, or reaching 35, calls loadMoreEnd.
                    if (it.total != adapter.data.size && it.data.size >= 10) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }

                }

            disposables.add(subscribeDisposable)

            // First search for the keyword from the arguments, started once when the view is
            // built.
            presenter.search2()
        }

        return rootView
    }

    /**
     * Clears the presenter's load-more subscriptions and the result subscription. It also detaches
     * the cached rootView from its container, so a later onCreateView can return it without the
     * view still having a parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.disposables.clear()
        disposables.clear()
        val parent = rootView!!.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(rootView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object {

        /**
         * Tag that SearchActivity uses to find this fragment.
         */
        val TAG: String = SearchFragment::class.java.name

        private val ARG_SECTION = "section"
        private val ARG_KEYWORD = "args_keyword"

        // The result adapter, for SearchResultClickListener.
        @JvmStatic
        fun getAdapter(fragment: SearchFragment): SearchResultAdapter = fragment.adapter

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param keyword to search
         * @param section section of the search
         * @return A new instance of fragment SearchFragment.
         */
        fun getInstance(keyword: String, section: Int): SearchFragment {

            val fragment = SearchFragment()

            val args = Bundle(1)
            args.putString(ARG_KEYWORD, keyword)
            args.putInt(ARG_SECTION, section)
            fragment.arguments = args
            return fragment
        }
    }
}
