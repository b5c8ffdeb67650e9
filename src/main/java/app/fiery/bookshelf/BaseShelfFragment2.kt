/*
 * Hosts a bookshelf list whose concrete adapter, list setup and data loading come from subclasses,
 * and manages a selection mode with a select-all checkbox and a delete bar. The view is inflated
 * once per view lifecycle in onCreateView, which then calls createAdapter, initList and initData
 * in that order. Results arrive through renderBooks, which either fills an empty adapter or diffs
 * against current data. The presenter lives from attach to detach, and the selection subscription
 * lives from view creation to view destruction.
 */
package app.fiery.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.util.ToastUtils

import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.fiery.page.AbsSelectAdapter
import com.dalnetec.i18n.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.injection.AppProvider
import app.main.MainView
import app.model.ReadingHistory
import app.presenter.bookshelf.BookshelfPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.widget.EmptyStateView
import app.adapter.AdapterUpdateCallback
import app.comment.diff.CommentDiffCallback

abstract class BaseShelfFragment2 : Fragment(), MainActivity.Refreshable {

    /**
     * Guards inflation in onCreateView; onDestroyView resets it to null, so each new view
     * lifecycle inflates and subscribes afresh.
     */
    private var rootView: View? = null
    /**
     * The renamed JVM getters keep these properties from clashing with the explicit getAdapter,
     * getViewModel, getRecyclerView and getSubscription methods below.
     */
    @get:JvmName("viewModelValue") lateinit var viewModel: BookshelfPresenter
    @get:JvmName("subscriptionValue") protected lateinit var subscription: CompositeDisposable
    @get:JvmName("adapterValue") lateinit var adapter: AbsSelectAdapter
    protected lateinit var selectAllGroup: FrameLayout
    protected lateinit var shelfDelete: FrameLayout
    private lateinit var selectAll: AppCompatCheckBox
    @get:JvmName("recyclerViewValue") protected lateinit var recyclerView: RecyclerView
    internal lateinit var selectGroup: View
    private lateinit var emptyView: EmptyStateView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach so it exists before onCreateView hands it the selection stream; it is
        // cleared in onDestroyView and onDestroy.
        subscription = CompositeDisposable()

        // A new presenter is built on every attach; its disposables are cleared in onDetach.
        viewModel = BookshelfPresenter(
            AppProvider.repositories.bookDataRepository,
            AppProvider.repositories.recordRepository,
            AppProvider.repositories.userRepository,
            AppProvider.repositories.downloadRepository
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fiery_shelf_frag, container, false)
            recyclerView = rootView!!.findViewById(R.id.shelf_list)
            selectAllGroup = rootView!!.findViewById(R.id.select_all_group)
            shelfDelete = rootView!!.findViewById(R.id.shelf_delete)
            selectGroup = rootView!!.findViewById(R.id.select_group)
            selectAll = rootView!!.findViewById(R.id.select_all)
            emptyView = EmptyStateView(context!!)
            // The adapter must exist before the empty view, the subclass hooks and the selection
            // subscription use it, and the hooks run after every lateinit view here is assigned.
            adapter = createAdapter()
            adapter.setEmptyView(emptyView)
            initList()
            initData()
            // Selection changes are delivered on the main thread so the checker can touch the
            // checkbox.
            subscription.add(
                adapter.observeSelectionState().observeOn(AndroidSchedulers.mainThread()).subscribe(SelectAllChecker<Any>(this)))
        }
        return rootView
    }

    /**
     * Detaches the cached root from its parent before dropping it, so no stale view keeps a
     * parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val parent = rootView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(rootView)
        }
        rootView = null
        clearViewCache()
        // clear rather than dispose keeps the CompositeDisposable usable for the next
        // onCreateView.
        subscription.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Dispatch a small upward nested scroll to the list's nested-scrolling parents
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        // The -24 is passed as consumed vertical distance with nothing unconsumed, and it only
        // reaches a parent found by the preceding startNestedScroll.
        recyclerView.dispatchNestedScroll(0, -24, 0, 0, null)
        recyclerView.stopNestedScroll()

        recyclerView.postOnAnimationDelayed({
        }, 300)
    }


    /**
     * Leaving select mode also unchecks select-all; the adapter is told the mode last, after the
     * bar visibility is set.
     */
    fun onSelectStateChange(isSelect: Boolean) {
        if (isSelect) {
            if (requireActivity() is MainView) {
                (requireActivity() as MainView).showLoading()
            }
            selectGroup.visibility = View.VISIBLE
        } else {
            if (requireActivity() is MainView) {
                (requireActivity() as MainView).showError()
            }
            selectGroup.visibility = View.GONE
            selectAll.isChecked = false
        }
        adapter.setSelectMode(isSelect)
    }

    /**
     * Handles only SUCCESS and ERROR; a SUCCESS with null data changes nothing.
     */
    fun renderBooks(resource: Resource<List<ReadingHistory>>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                val list = resource.data
                if (list != null) {
                    // Leftover message; the result is unused
                    "设置书籍${javaClass.name}"
                    adapter.run {
                        // With an empty adapter the list is simply appended, for example three
                        // books give three inserts; otherwise DiffUtil compares old and new lists
                        // and dispatches moves and changes before the data is replaced.
                        if (data.isEmpty()) {
                            addData(list)
                        } else {
                            val result = DiffUtil.calculateDiff(CommentDiffCallback(data, list))
                            result.dispatchUpdatesTo(AdapterUpdateCallback(this))
                            setNewData(list)
                        }
                    }

                    // The empty state is reconfigured on every successful result, whatever the
                    // list size.
                    emptyView.showState(EmptyStateView.State.EMPTY, R.drawable.img_page_empty, getString(R.string.view_status_empty))
                    emptyView.findViewById<View>(R.id.action_view_text).visibility = View.VISIBLE
                    emptyView.findViewById<View>(R.id.action_view_text).setOnClickListener(ActivityClickListener(this))
                }
            }
            ResourceStatus.ERROR -> {
                // Errors without a message are silently ignored.
                resource.message?.let { ToastUtils.showToast(requireContext(), it) }
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing unless the fragment is resumed, and scrolls only when there is at least one
     * item.
     */
    override fun refresh() {
        if (!isResumed) {
            return
        }
        if (adapter.itemCount > 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    abstract fun createAdapter(): AbsSelectAdapter

    abstract fun initList()

    abstract fun initData()

    /**
     * Open so subclasses can clear their own cached views; called from onDestroyView.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    fun getAdapter(): AbsSelectAdapter {
        return adapter
    }

    fun getViewModel(): BookshelfPresenter {
        return viewModel
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun getSelectAllCheckBox(): AppCompatCheckBox {
        return selectAll
    }

    private var viewCache: HashMap<Any, Any>? = null


    override fun onDestroy() {
        super.onDestroy()
        // Clears again in case the view was never destroyed through onDestroyView.
        subscription.clear()
    }

    fun getSubscription(): CompositeDisposable {
        return subscription
    }

}
