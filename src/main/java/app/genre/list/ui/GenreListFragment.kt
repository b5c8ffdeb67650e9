/*
 * Shows a paged list of books for one genre, with pull-to-refresh, load-more, and loading, empty
 * and error states. newInstance stores section, id, class id and title in arguments; onAttach
 * reads them back, and the lazily built BookListPresenter takes them. onViewCreated asks the
 * presenter for page 0, sends its results to setupGenreList and its titleSubject values to
 * showError. The refresh, load-more, click and retry listeners each receive the fragment itself
 * and reach its private state through the companion accessors.
 */
package app.genre.list.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.bindView
import app.util.subscribeOnIo
import app.model.BookSummary
import app.model.Pagination
import app.util.ToastUtils
import app.widget.StatusViewBuilder
import com.norleren.comic.app.component.bookdetail.novel.genrelist.GenreListAdapter
import com.norleren.comic.app.widget.NewStatusLayout
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import app.state.Resource
import app.state.ResourceStatus
import com.dalnetec.i18n.app.R
import app.book.list.BookListPresenter
import io.reactivex.disposables.CompositeDisposable

class GenreListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun showLoadingState(owner: GenreListFragment) = owner.showLoadingState()

        @JvmStatic
        fun getViewModelOf(owner: GenreListFragment) = owner.mViewModel

        @JvmStatic
        fun getAdapter(owner: GenreListFragment) = owner.adapter

        fun newInstance(
            sectionId: Int,
            id: String,
            classId: String,
            title: String
        ): Fragment {
            val fragment = GenreListFragment().apply {
                arguments = Bundle().apply {
                    putInt("sectionId", sectionId)
                    putString("id", id)
                    putString("class_id", classId)
                    putString("title", title)
                }
            }
            return fragment
        }
    }

    // View
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.genre_refresh)

    private val mViewList: RecyclerView by bindView(R.id.genre_view)

    private val mViewStatus: NewStatusLayout by bindView(R.id.genre_status)

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    // Variables
    val adapter = GenreListAdapter()
    /**
     * Lazy so it is built only after onAttach has filled mSectionId, mClassId and mId; the first
     * access is loadPage in onViewCreated.
     */
    private val mViewModel by lazy { BookListPresenter(mSectionId, mClassId, mId) }
    private val disposables = CompositeDisposable()

    private lateinit var mStateHelper: StatusViewBuilder
    /**
     * Set from arguments in onAttach and read by GenreItemClickListener for its analytics event.
     */
    internal lateinit var mClassId: String

    // 注入 ----------------
    private var mSectionId = 0
    private var mId = ""
    private lateinit var mTitle: String

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When arguments is null nothing is assigned, so the later reads of mTitle and mClassId
        // throw UninitializedPropertyAccessException.
        arguments?.apply {
            mSectionId = getInt("sectionId")
            mId = getString("id", "")
            mTitle = getString("title", "")
            mClassId = getString("class_id", "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
        return inflater.inflate(R.layout.fiery_genrelist_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dispose leaves the presenter's composite rejecting later additions, whereas clear keeps
        // this fragment's composite usable.
        mViewModel.disposables.dispose()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.loadPage(0)
        disposables.add(mViewModel.resultSubject.hide().run {
            subscribeOnIo("resultSubject.hide()")
        }.subscribe(::setupGenreList))

        // Each titleSubject value is handled as an error message: a toast, a load-more failure,
        // and the error view if the list is empty.
        disposables.add(mViewModel.titleSubject.hide().run {
            subscribeOnIo("titleSubject.hide()")
        }.subscribe(::showError))

        if (mTitle.isNotEmpty())
            mViewToolbar.title = mTitle

        mViewToolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // Starting from an empty list makes the adapter.data.size checks below read 0 until the
        // first page arrives.
        adapter.setNewData(ArrayList())
        mViewRefresh.apply {
            setScollUpChild(mViewList)
            setOnRefreshListener(
                RefreshListener(this@GenreListFragment)
            )
        }
        mViewList.apply {
            adapter = this@GenreListFragment.adapter
            layoutManager = LinearLayoutManager(this@GenreListFragment.context)
            addItemDecoration(GenreSpacingDecoration())
            addOnItemTouchListener(GenreItemClickListener(this@GenreListFragment))
        }
        adapter.apply {
            setOnLoadMoreListener(
                LoadMoreListener(this@GenreListFragment),mViewList)
        }
        // setupGenreList and showError both use mStateHelper, so it must be assigned before any
        // result reaches them.
        mStateHelper = StatusViewBuilder(mViewStatus).apply {
            showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
            showError(
                getString(R.string.error_get_purchase_list),
                ActionClickListener(this@GenreListFragment)
            )
        }
    }

    /**
     * On SUCCESS, a non-empty page replaces the data during a pull refresh and is appended
     * otherwise; for example, a refresh returning 10 books shows those 10, and a following
     * load-more page of 10 gives 20 rows.
     */
    private fun setupGenreList(resource: Resource<Pagination<BookSummary>>) {
        when (resource.state) {
            ResourceStatus.LOADING -> {
                showLoadingState()
            }
            ResourceStatus.SUCCESS -> {
                val list = resource.data?.data

                if (list != null) {
                    adapter.loadMoreComplete()
                    if (list.isNotEmpty()) {
                        mStateHelper.layout.showContent()
                        if (mViewRefresh.isRefreshing) {
                            adapter.setNewData(list)
                        } else {
                            adapter.addData(list)
                        }
                    } else {
                        // An empty page after earlier rows marks the end of the list; with no rows
                        // at all the empty state is shown instead.
                        if (adapter.data.size != 0) {
                            mStateHelper.layout.showContent()
                            adapter.loadMoreEnd()
                        } else {
                            mStateHelper.layout.showEmpty()
                        }
                    }
                } else {
                    adapter.loadMoreEnd()
                }
                // Cleared only after the branch above has read isRefreshing to choose between
                // replacing and appending.
                mViewRefresh.isRefreshing = false
            }

            ResourceStatus.ERROR -> {
                showError(resource.message)
            }
        }
    }

    /**
     * Rows already loaded stay visible; the full error view with its retry action only replaces a
     * list that is empty.
     */
    private fun showError(message: String?) {
        ToastUtils.showToast(context, message)
        adapter.loadMoreFail()
        mViewRefresh.isRefreshing = false

        if (adapter.data.size == 0) {
            mStateHelper.layout.showError()
        }
    }

    private fun showLoadingState() {
        mStateHelper.layout.showLoading()
    }
}
