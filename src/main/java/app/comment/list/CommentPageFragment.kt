/*
 * Shows a paged list of comments for one book and type, fed by the presenter's comment stream.
 * onViewCreated asks the presenter for the first page and subscribes to its commentsSubject on the
 * main thread. It also wires pull-to-refresh and load-more, and both call loadPage again. Each
 * emitted Resource goes to setupCommentList, which replaces the rows during a refresh and appends
 * them otherwise. It also switches the status layout between loading, content, empty and error.
 * Both subscription sets are cleared when the view is destroyed.
 */
package app.comment.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.util.ToastUtils
import app.comment.presenter.CommentListPresenter
import app.model.Comment
import app.state.Resource
import app.state.ResourceStatus
import app.text.StringHelper
import app.widget.StatusViewBuilder
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.comment.CommentListAdapter
import com.norleren.comic.app.widget.NewStatusLayout
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CommentPageFragment : Fragment() {

    companion object {
        /**
         * The values go in the arguments Bundle so they survive fragment recreation, and onAttach
         * reads them back.
         */
        fun  newInstance( type: Int, bookId: Int): Fragment {
            var args = Bundle()
            args.putInt("type", type)
            args.putInt("bookId", bookId)
            var fragment = CommentPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var type:Int = 0
    private var cache:HashMap<Any, Any>? = null
    lateinit var mStateHelper: StatusViewBuilder

    var bookId = -1
    /**
     * Built lazily on first access through CommentViewModelInitializer, which is handed this
     * fragment.
     */
    val mViewModel : CommentListPresenter by lazy(CommentViewModelInitializer(this))
    val mAdapter = CommentListAdapter()

    private val mViewRefresh:ScrollChildSwipeRefreshLayout by ImageLoader.bindView(this, R.id.comment_list_refresh)
    private val mViewList:RecyclerView by ImageLoader.bindView(this, R.id.comment_list_view)
    private val disposables = CompositeDisposable()
    private val mViewStatus: NewStatusLayout by ImageLoader.bindView(this, R.id.comment_list_status)

    // Runs the action for a signed-in user, otherwise opens the login screen.
    fun runIfLoggedIn(action: () -> Unit) {
        if (mViewModel.userRepository.isLoggedIn()) {
            action()
        } else {
            LoginActivity.start(context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        if (args != null) {
            // Missing keys fall back to type 0 and bookId -1, the same as the field defaults.
            type = args.getInt("type",0)
            bookId = args.getInt("bookId", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comment_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing both the presenter's and this fragment's subscriptions stops callbacks into
        // views that no longer exist.
        mViewModel.disposables.clear()
        disposables.clear()
        cache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.loadPage(0)
        // Results are observed on the main thread because setupCommentList touches views and the
        // adapter.
        val disposable = mViewModel.commentsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionConsumer(this::setupCommentList));
        disposables.add(disposable)
        // The adapter is a field and outlives a destroyed view, so the rows are emptied before the
        // list is shown again.
        mAdapter.getData().clear()
        mViewRefresh.setScollUpChild(mViewList)
        // A refresh requests page 0 again. isRefreshing stays true until a result arrives, and
        // setupCommentList uses that flag to replace the rows rather than append them.
        mViewRefresh.setOnRefreshListener {
            mViewModel.loadPage(0)
        }

        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(SpacingItemDecoration())
        mViewList.addOnItemTouchListener(CommentLikeListener(this))

        // Load-more passes the last row's commentId to loadPage as the cursor for the next page.
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mViewList)

        // Sets up the status layout's error view with its text and a ReloadClickListener for
        // retrying.
        mStateHelper = StatusViewBuilder(mViewStatus).apply {
            showError(
                StringHelper.loadStringAndNotify(
                    this@CommentPageFragment,
                    R.string.view_status_empty,
                    "getString(R.string.view_status_empty)",
                    this,
                    R.drawable.img_page_empty,
                    R.string.error_get_purchase_list
                ), ReloadClickListener(this@CommentPageFragment))
        }

    }
    /**
     * Renders one Resource. For example, SUCCESS with 20 comments during a refresh replaces the
     * list, and without a refresh appends the 20 after the existing rows. ERROR shows the message
     * as a toast. LOADING shows the loading view.
     */
    private fun setupCommentList (resource: Resource<out List<Comment?>?>) {
        when(resource.state) {
            ResourceStatus.SUCCESS ->{
                val  comments = resource.data
                if (comments != null) {
                    // Any non-null data ends the pending load-more before rows are added or paging
                    // is ended.
                    mAdapter.loadMoreComplete();
                    if(comments.isNotEmpty())  {
                        mStateHelper.layout.showContent()
                        if(mViewRefresh.isRefreshing)
                            mAdapter.setNewData(comments)
                        else
                            mAdapter.addData(comments)
                    }else {
                        // An empty page with no rows shows the empty state. With rows already
                        // loaded, it marks the end of paging. A refresh first replaces the rows.
                        if(mViewRefresh.isRefreshing)
                            mAdapter.setNewData(comments)
                        if(mAdapter.itemCount == 0) {
                            mStateHelper.layout.showEmpty()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                }else {
                        // Null data is treated as the end of paging.
                        mAdapter.loadMoreEnd();
                    }
                // Only SUCCESS and ERROR end the refresh spinner, and LOADING leaves it as it is.
                mViewRefresh.isRefreshing = false
            }
            ResourceStatus.ERROR -> {
                val message = resource.message
                ToastUtils.showToast(context, message)
                // With no rows the whole page shows the error view. With rows, the footer shows a
                // load-more failure and the loaded comments stay.
                if(mAdapter.getData().size == 0) {
                    mStateHelper.layout.showError()
                }else{
                    mAdapter.loadMoreFail()
                }
                mViewRefresh.isRefreshing = false
            }
            ResourceStatus.LOADING -> {
                // Only the status layout is switched here, and the adapter and refresh state wait
                // for the result.
                mStateHelper.layout.showLoading()
            }
        }
    }

}
