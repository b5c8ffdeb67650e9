/*
 * Shows the paged reward log with pull-to-refresh, load-more and status pages. The view model does
 * the loading and publishes on three subjects, all subscribed in onViewCreated: resources go to
 * handleResult, load states go to handleLoadState, and messages go to a shared consumer. Load-more
 * continues from the current row count, and resetList restarts from zero. Subscriptions are held
 * in two composites that are cleared when the view is destroyed.
 */
package app.reward.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.LoadState
import app.state.Resource
import app.state.ResourceStatus
import app.widget.StatusViewBuilder
import androidx.fragment.app.Fragment
import app.util.ToastUtils
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import io.reactivex.disposables.CompositeDisposable

class RewardLogFragment : Fragment() {

    lateinit var mStateHelper: StatusViewBuilder
    /**
     * Created on first access, which is the loadLog call in onViewCreated; it belongs to the
     * fragment rather than the view, so it outlives view recreation.
     */
    val mViewModel by lazy(RewardViewModelFactory)
    private val mRefreshLayout: SwipeRefreshLayout by ImageLoader.bindView(this, R.id.payment_refresh)
    private val mRecyclerView: RecyclerView by ImageLoader.bindView(this, R.id.payment_list)
    private val mStatusLayout: NewStatusLayout by ImageLoader.bindView(this, R.id.payment_status)

    val mAdapter by lazy(RewardAdapterFactory)
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reward_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps both composites usable, so subscriptions made for a
        // recreated view still work.
        mViewModel.disposables?.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first page is requested before subscribing. The reward and status BehaviorSubjects
        // still replay their latest value, but a message published on the PublishSubject before
        // its subscription is lost.
        mViewModel.loadLog(0)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.addItemDecoration(SpacingDecoration())
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(RewardLoadMoreListener(this), mRecyclerView)
        mRefreshLayout.setOnRefreshListener(RewardLogRefreshListener(this))
        // Must be assigned before the subscriptions below, since both handlers use this lateinit
        // helper and a replayed value would otherwise throw.
        mStateHelper = StatusViewBuilder(mStatusLayout).apply {
            showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
            showError(
                getString(R.string.error_get_purchase_list),
                RewardLogRetryClickListener(this@RewardLogFragment)
            )
        }
        val disposable1 = mViewModel.mRewardSubject.hide()
            .subscribe(ResourceConsumer(this))
        disposables.add(disposable1)
        val disposable2 = mViewModel.mStatusSubject.hide().subscribe {
            handleLoadState(it)
        }
        disposables.add(disposable2)
        val disposable3 = mViewModel.mMsgSubject.hide()
            .subscribe(EmptyStringConsumer.INSTANCE)
        disposables.add(disposable3)
    }

    fun handleLoadState(it: LoadState) {
        mAdapter.loadMoreComplete()
        when (it) {
            LoadState.ERROR -> {
                // When rows are already shown, an error leaves them visible instead of covering
                // them with the error page.
                if (mAdapter.itemCount == 0) {
                    mStateHelper.layout.showError()
                }
            }
            LoadState.LOADING -> {
                showLoading()
            }
            LoadState.EMPTY -> {
                // EMPTY after earlier pages means the end was reached, so load-more is ended
                // instead of showing the empty page.
                if (mAdapter.itemCount == 0) {
                    mStateHelper.layout.showEmpty()
                } else {
                    mAdapter.loadMoreEnd()
                }
            }
            LoadState.COMPLETE -> {
                mStateHelper.layout.showContent()
            }
            else -> {
            }
        }
    }

    fun handleResult(it: Resource<List<RewardLogViewModel.RewardSection>>) {
        when (it.state) {
            ResourceStatus.LOADING -> {
                showLoading()
            }
            ResourceStatus.SUCCESS -> {
                val list = it.data
                if (list != null) {
                    mAdapter.loadMoreComplete()
                    if (!list.isEmpty()) {
                        mStateHelper.layout.showContent()
                        // During a refresh the page replaces the list; otherwise it is appended,
                        // as for the first load or load-more.
                        if (mRefreshLayout.isRefreshing) {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list)
                        }
                    } else {
                        if (mAdapter.data.size == 0) { //列表为空
                            mStateHelper.layout.showEmpty()
                        } else {
                            mStateHelper.layout.showContent()
                            mAdapter.loadMoreEnd()
                        }
                    }
                } else {
                    mAdapter.loadMoreEnd()
                }
                // Every success, whether empty, null or filled, stops the refresh spinner.
                mRefreshLayout.isRefreshing = false
            }
            ResourceStatus.ERROR -> {
                ToastUtils.showToast(requireContext(), it.message)
                // The error page appears only when nothing is loaded; otherwise load-more is
                // marked as failed.
                if (mAdapter.data.size == 0) {
                    mStateHelper.layout.showError()
                } else {
                    mAdapter.loadMoreFail()
                }
                mRefreshLayout.isRefreshing = false
            }
            else -> {
            }
        }
    }

    /**
     * 显示加载中状态
     */
    private fun showLoading() {
        mStateHelper.layout.showLoading()
    }

    //清空列表，然后刷新
    fun resetList() {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        // Load-more is re-enabled because loadMoreEnd may have switched it off; loading from 0
        // also resets the view model's offset and section keys.
        mAdapter.setEnableLoadMore(true)
        mViewModel.loadLog(0)
    }
}
