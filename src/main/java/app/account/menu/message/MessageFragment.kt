/*
 * Shows a paged list of messages with a status layout for error and empty pages. Loading of the
 * first page starts when the fragment is attached. Once the view exists, two subscriptions send
 * the presenter's load state and message updates to consumer objects. applyPageStatus turns each
 * load state into the matching status page. The view's subscriptions are released when the view is
 * destroyed.
 */
package app.account.menu.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadState
import app.injection.AppProvider
import app.message.list.MessageListPresenter
import app.widget.StatusViewBuilder
import com.norleren.comic.app.component.accountcenter.message.MessageListAdapter2
import com.norleren.comic.app.widget.NewStatusLayout
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.dalnetec.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import app.text.StringHelper
import app.util.ImageLoader

class MessageFragment : Fragment() {
    /**
     * Lazy because it needs a context, so it must not be touched before the fragment is attached.
     */
    val mAdapter: MessageListAdapter2 by lazy { MessageListAdapter2(requireContext()) }
    /**
     * Set in onViewCreated, and applyPageStatus reads it, so status updates must not arrive before
     * then.
     */
    lateinit var mStateHelper: StatusViewBuilder
    val mViewModel: MessageListPresenter by lazy {
        MessageListPresenter(
                AppProvider.mProviderImpl.userRepository()
        )
    }
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks for page 0 before any view exists; the result subscriptions are only made in
        // onViewCreated.
        mViewModel.loadMessages(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fiery_message_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the presenter's set is final, so any later subscriptions added to that same
        // set are disposed at once; the fragment's own set is only cleared and can be reused.
        mViewModel.disposables.dispose()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load state updates go to LoadStateConsumer and message batches go to ListAppendConsumer,
        // both holding this fragment.
        disposables.add(
                StringHelper.subscribeOnIo(mViewModel.loadStateSubject
                        .hide(), "mStatusSubject.hide()")
                        .subscribe(LoadStateConsumer(this))
        )
        disposables.add(
                StringHelper.subscribeOnIo(mViewModel.messagesSubject
                        .hide(), "mRewardSubject.hide()")
                        .subscribe(ListAppendConsumer(this))
        )

        mViewToolbar.title = getString(R.string.title_messge)
        mViewToolbar.setNavigationOnClickListener { activity?.finish() }

        // Starts with an empty list so that the adapter has data before the first page comes in.
        mAdapter.setNewData(arrayListOf())
        mViewRefresh.setScollUpChild(mViewList)
        // Pull to refresh is off, and the layout is only told which child scrolls.
        mViewRefresh.isEnabled = false
        // Stable ids have to be set before the adapter is attached to the list in the next line,
        // because RecyclerView rejects the change once observers are registered.
        if (!mAdapter.hasStableIds()) mAdapter.setHasStableIds(true)
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mViewList)
        mViewList.addItemDecoration(MessageSpacingDecoration())

        mStateHelper = StatusViewBuilder(mViewStatus)
        // The error page is configured with the helper's resources, and its action finishes the
        // host activity.
        mStateHelper.showError(
                StringHelper.loadStringAndNotify(this,
                        R.string.view_status_empty, "getString(R.string.view_status_empty)",
                        mStateHelper, R.drawable.img_page_empty,
                        R.string.error_get_purchase_list
                )
        ) { activity?.finish() }
    }

    /**
     * These views are looked up by id from the fragment, so they can only be used once the view
     * has been created.
     */
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by ImageLoader.bindView(this, R.id.message_list_refresh)
    private val mViewList: RecyclerView by ImageLoader.bindView(this, R.id.message_list_view)
    private val mViewStatus: NewStatusLayout by ImageLoader.bindView(this, R.id.message_list_status)
    private val mViewToolbar: Toolbar by ImageLoader.bindView(this, R.id.toolbar)

    companion object {
        fun createFragment(): Fragment = MessageFragment()

        // Load more is always switched off and its spinner stopped first. Example: ERROR with 5
        // messages already loaded keeps the content, and only an empty list shows the error page.
        // EMPTY shows the empty page only when itemCount is 0. Other states change nothing more.
        fun MessageFragment.applyPageStatus(status: LoadState) {
            mAdapter.setEnableLoadMore(false)
            mAdapter.loadMoreComplete()
            when (status) {
                LoadState.ERROR -> {
                    if (mAdapter.data.size == 0) mStateHelper.layout.showError()
                    else mStateHelper.layout.showContent()
                }
                LoadState.COMPLETE -> mStateHelper.layout.showContent()
                LoadState.EMPTY -> {
                    if (mAdapter.itemCount == 0) mStateHelper.layout.showEmpty()
                    else mAdapter.setEnableLoadMore(false)
                }
                else -> {}
            }
        }
    }
}
