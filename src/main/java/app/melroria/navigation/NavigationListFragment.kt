/*
 * Shows a paged, pull-to-refresh list of book summaries for one list type passed in through the
 * fragment arguments. newInstance stores the type, onAttach reads it, and onCreate builds a
 * TypedBookListPresenter with it and starts the first load. onViewCreated binds the views and
 * subscribes to the presenter's results, and setupList turns each result into adapter, refresh and
 * status-view changes. The listener classes reach the adapter, presenter and status view through
 * the public fields and the companion accessors. onDestroyView clears both subscription sets so
 * that results stop reaching a destroyed view.
 */
package app.melroria.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.secondary.TypedBookListPresenter
import app.injection.AppProvider
import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import app.state.ResourceStatus
import app.util.ImageLoader
import com.norleren.comic.app.component.bookrecommend.booknavigation.navigation.BookNavigationAdapter
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class NavigationListFragment : Fragment() {
    /**
     * A missing "type" key yields "", which matches neither toolbar case. Because onCreate reads
     * this field, the fragment must carry arguments, as newInstance ensures.
     */
    private lateinit var mType: String   // hot/latest
    /**
     * This is public so that the retry, refresh and load-more listeners can drive reloads.
     */
    lateinit var mViewModel: TypedBookListPresenter

    private val disposables = CompositeDisposable()
    private val adapterLazy = lazy { BookNavigationAdapter() }
    private val layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }

    /**
     * This is public because BookClickListener and SpacingItemDecoration read items and the item
     * count from it.
     */
    val mAdapter by adapterLazy
    private val mViewList: RecyclerView by ImageLoader.bindView(this, R.id.navigation_list)
    private val mManager by layoutManagerLazy
    private val mViewRefresh: SwipeRefreshLayout by ImageLoader.bindView(this, R.id.navigation_list_refresh)
    val mViewStatus: StateView by ImageLoader.bindView(this, R.id.navigation_list_status)
    private val mViewToolbar: Toolbar by ImageLoader.bindView(this, R.id.toolbar)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            mType = getString("type", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repositories = AppProvider.mProviderImpl
        mViewModel = TypedBookListPresenter(
            repositories.navigationRepository,
            mType
        )
        // Loading begins before any view exists, and results are only rendered once onViewCreated
        // subscribes.
        mViewModel.reloadList(AppConfig.section)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.navigation_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps both composites usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
        mViewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewToolbar.run {
            // Any other type leaves the toolbar title unchanged.
            when(mType) {
                "latest" -> title = getString(R.string.navigation_toolbar_title_latest)
                "hot" -> title = getString(R.string.navigation_toolbar_title_hot)
            }
            setNavigationOnClickListener(NavigationClickListener(this@NavigationListFragment))
        }

        // Results are moved to the main thread because setupList touches views.
        mViewModel.resultSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setupList)
            .run {disposables.add(this) }

        mViewStatus.setOnRetryListener(RecommendClickListener(this))
        mViewRefresh.setOnRefreshListener(RecommendRefreshListener(this))
        mViewList.run {
            adapter = this@NavigationListFragment.mAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        mViewList.addOnItemTouchListener(BookClickListener(this))
        mViewList.addItemDecoration(SpacingItemDecoration(this))
        mAdapter.setOnLoadMoreListener(RecommendLoadMoreListener(this), mViewList)
    }



    private fun setupList(resource: Resource<Pagination<BookSummary>>) {
        when(resource.state) {
            ResourceStatus.SUCCESS -> {
                resource.data?.let { pagination ->
                    mViewRefresh.isRefreshing = false
                    // isLoading is true only during a load-more, so that page is appended; a first
                    // load or a refresh replaces the list.
                    if (mAdapter.isLoading) {
                        mAdapter.addData(pagination.data)
                    } else {
                        mAdapter.setNewData(pagination.data)
                    }
                    // With a total of 0, the empty state is shown and the load-more state is left
                    // untouched.
                    if (pagination.total == 0) {
                        mViewStatus.showEmpty(R.drawable.ic_empty_common, getString(R.string.view_status_empty))
                    } else  {
                        mViewStatus.showContent()
                        // For example, with a total of 45 and pages of 15, loadMoreEnd runs only
                        // after the third page brings the count to 45, and the earlier pages allow
                        // another load.
                        if (mAdapter.data.size == pagination.total) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                        }
                    }
                }

            }

            // An error with a null message changes nothing on screen.
            ResourceStatus.ERROR -> resource.message?.run {
                mViewStatus.showError(R.drawable.ic_empty_common, getString(R.string.error_get_purchase_list))
                Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT).show()
                mViewRefresh.isRefreshing = false
                // Resetting load-more lets the user trigger the failed page again.
                mAdapter.loadMoreComplete()
            }

            ResourceStatus.LOADING -> {
                // A LOADING result shows the loading state even over content that has already
                // loaded.
                mViewStatus.showLoading("")
            }
        }


    }


    /**
     * These static accessors expose the fragment's state to the listener classes.
     */
    companion object NavigationListFragmentFactory {
        @JvmStatic
        fun stateViewOf(owner: NavigationListFragment) = owner.mViewStatus

        @JvmStatic
        fun viewModelOf(owner: NavigationListFragment) = owner.mViewModel

        @JvmStatic
        fun adapterOf(owner: NavigationListFragment) = owner.mAdapter

        /**
         * This is the only shown place that sets the "type" argument that onAttach expects.
         */
        fun newInstance(type: String): Fragment {
            val fragment = NavigationListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
