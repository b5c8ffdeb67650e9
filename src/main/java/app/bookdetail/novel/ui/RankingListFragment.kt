/*
 * Shows one ranking list for a type and a section in a RecyclerView, with pull-to-refresh, paging
 * and a state view. The presenter is configured and starts loading in onCreate. onViewCreated
 * subscribes to its resource stream on the main thread and wires up the list, the refresh and
 * retry listeners and two item decorations. setupList routes each Resource into the loading, error
 * or content state; refresh results replace the list and other successful results are appended.
 * Companion helpers expose the private loading view and presenter to code that holds a fragment
 * reference.
 */
package app.bookdetail.novel.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.injection.AppProvider
import app.model.CategoryItem
import app.ranking2.RankingListPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.util.ToastUtils
import com.norleren.comic.app.component.bookdetail.novel.rank.NovelRankListAdapter
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RankingListFragment : Fragment() {

    private val refreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.ranking_list_refresh)
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.ranking_list_view)
    private val statusView: StateView
        get() = requireView().findViewById(R.id.ranking_list_status)
    /**
     * Created lazily and kept across view recreation; its type and count are set once in onCreate.
     */
    private val listViewModel by lazy {
        RankingListPresenter(AppProvider.repositories.rankingTypeRepository)
    }
    private val disposables = CompositeDisposable()
    internal val adapter by lazy {
        NovelRankListAdapter()
    }
    private val layoutManager by lazy {
        LinearLayoutManager(this.requireContext())
    }

    /**
     * Read from the arguments in onAttach, falling back to an empty string when the key is
     * missing.
     */
    private lateinit var type: String
    /**
     * Stays 3 when there are no arguments, and is handed to the presenter as its count.
     */
    private var sectionId = 3

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            type = it.getString(ARG_PARAM1, "")
            sectionId = it.getInt(ARG_PARAM2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type and count must be set before loadRankingList, because the load starts here, before
        // any view exists.
        listViewModel.type = type
        listViewModel.count = sectionId
        listViewModel.loadRankingList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fiery_ranking_list_frag, container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        // Resource updates are observed on the main thread because setupList touches views.
        disposables.add(listViewModel.rankingListState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupList))

        recyclerView.addItemDecoration(HorizontalMarginDecoration())
        super.onViewCreated(view, savedInstanceState)
        // The retry, refresh and item-tap handlers each take this fragment as their owner.
        statusView.setOnRetryListener(TabClickListener(this))
        refreshLayout.setOnRefreshListener(TabRefreshListener(this))
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnItemTouchListener(NovelItemClickListener(this))
        recyclerView.addItemDecoration(ListSpacingDecoration(this))
    }

    private fun setupList(it: Resource<List<CategoryItem>>) {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                // Ten items that arrive during a pull-to-refresh replace the list, while the same
                // ten without a refresh are appended. An empty page shows the empty view only when
                // nothing is listed yet and otherwise marks paging as finished; null data also
                // ends paging.
                it.data?.let {
                    adapter.loadMoreComplete()
                    if (!it.isEmpty()) {
                        statusView.showContent()
                        // When refreshLayout.isRefreshing is true, the result replaces the list. Otherwise
                        // it is appended as a further page.
                        if (refreshLayout.isRefreshing) {
                            adapter.setNewData(it)
                        } else {
                            adapter.addData(it)
                        }
                    } else if (adapter.itemCount == 0) {
                        statusView.showEmpty(R.drawable.ic_empty_common, getString(R.string.view_status_empty))
                    } else {
                        adapter.loadMoreEnd()
                    }
                } ?: let {
                    adapter.loadMoreEnd()
                }
                // The refresh spinner stops after every success, whichever branch ran.
                refreshLayout.isRefreshing = false
            }
            ResourceStatus.ERROR -> {
                // An error without a message changes nothing, including the refresh spinner.
                it.message?.let {
                    statusView.showError(R.drawable.ic_empty_common, getString(R.string.error_get_purchase_list))
                    ToastUtils.showToast(requireContext(), it)
                    refreshLayout.isRefreshing = false
                }
            }
            ResourceStatus.LOADING -> {
                statusView.showLoading(getString(R.string.view_status_loading))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The presenter's subscriptions are cleared with the view, while the presenter itself
        // lives on with the fragment.
        listViewModel.disposables.clear()
    }

    private fun showLoading() {
        statusView.showLoading(getString(R.string.view_status_loading))
    }

    companion object {
        /**
         * These static accessors let code outside the class show the loading state or reach the
         * private presenter of a given fragment.
         */
        @JvmStatic
        fun showLoading(owner: RankingListFragment) = owner.showLoading()

        @JvmStatic
        fun getListViewModelOf(owner: RankingListFragment) = owner.listViewModel

        private const val ARG_PARAM1 = "type"
        private const val ARG_PARAM2 = "section_id"

        /**
         * Stores the type and the section id that onAttach reads back.
         */
        fun newInstance(param1: String, param2: Int): Fragment {
            val fragment = RankingListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putInt(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
