/*
 * Base list fragment that builds a download-log list once, connects its clicks and presenter
 * streams to handler objects, and updates the adapter from resources. onAttach creates the
 * subscription container and presenter, which onCreateView needs for its subscriptions. Resource
 * lists given to updateBooks either fill an empty adapter or are diffed against the current items.
 * Subscriptions are cleared in onDestroy, while the presenter's own disposables are cleared in
 * onDetach.
 */
package app.fiery.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import app.util.ToastUtils
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.fiery.page.AbsSelectAdapter
import com.norleren.comic.app.fiery.page.downloadlog.DownLoadLogAdapter
import com.dalnetec.i18n.app.R
import app.adapter.AdapterUpdateCallback
import app.injection.AppProvider
import app.comment.diff.CommentDiffCallback
import app.model.ReadingHistory
import app.presenter.bookshelf.BookshelfPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.ui.tabs.download.DismissConsumer
import app.ui.tabs.download.DownloadFragment
import app.ui.tabs.download.DownloadItemClickListener
import app.ui.tabs.download.DownloadResultConsumer
import app.ui.tabs.download.DownloadSpacingDecoration
import app.widget.EmptyStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.DownloadDeleteConsumer
import com.jakewharton.rxbinding3.view.clicks

abstract class BaseShelfFragment : Fragment(), MainActivity.Refreshable {
	lateinit var viewModel: BookshelfPresenter
	lateinit var subscriptions: CompositeDisposable
	/**
	 * The lateinit fields from here on are assigned only in onCreateView, so reading them earlier
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var adapter: AbsSelectAdapter
	lateinit var recyclerView: RecyclerView
	/**
	 * Null until the first onCreateView, then caches the inflated layout that every later call
	 * returns.
	 */
	var rootView: View? = null
	lateinit var emptyView: EmptyStateView
	lateinit var selectGroup: View
	lateinit var selectAllGroup: FrameLayout
	lateinit var deleteButton: FrameLayout
	lateinit var selectAllCheckBox: AppCompatCheckBox

	/**
	 * A successful resource with null data, or any status other than success or error, leaves the
	 * list unchanged.
	 */
	fun updateBooks(resource: Resource<List<ReadingHistory>>) {
		when (resource.state) {
			(ResourceStatus.SUCCESS) -> {
				val onSuccess = resource.data
				if (onSuccess != null) {
					// built and discarded
					val context = StringBuilder("设置书籍").append(javaClass.name).toString()
					val items = adapter.data
					// An empty adapter takes the list directly; otherwise the old-to-new diff is
					// dispatched as item-level notifications before the adapter's data is
					// replaced.
					if (items.isEmpty()) {
						adapter.addData(onSuccess)
					} else {
						val result = DiffUtil.calculateDiff(CommentDiffCallback(items, onSuccess))
						result.dispatchUpdatesTo(AdapterUpdateCallback(adapter))
						adapter.setNewData(onSuccess)
					}
					// Reconfigured on each success with the empty-page image and text; the action
					// text is hidden but keeps its space.
					with(emptyView) {
						showState(EmptyStateView.State.EMPTY,
								R.drawable.img_page_empty, getString(R.string.view_status_empty))
						findViewById<View>(R.id.action_view_text).visibility = View.INVISIBLE
					}
				}
			}
			(ResourceStatus.ERROR) -> {
				val onError = resource.message
				if (onError != null) {
					ToastUtils.showToast(requireContext(), onError as CharSequence)
				}
			}
			else -> {
				return
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Runs before onCreateView, so the composite and presenter exist when subscriptions are
		// added there.
		subscriptions = CompositeDisposable()
		viewModel = BookshelfPresenter(
				AppProvider.repositories.bookDataRepository,
				AppProvider.repositories.recordRepository,
				AppProvider.repositories.userRepository,
				AppProvider.repositories.downloadRepository
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflation and wiring happen once per instance; a recreated view reuses the cache, so
		// subscriptions are not added twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fiery_shelf_frag,
					container, false)
			rootView!!.run {
				recyclerView = rootView!!.findViewById(R.id.shelf_list)
				selectAllGroup = rootView!!.findViewById(R.id.select_all_group)
				deleteButton = rootView!!.findViewById(R.id.shelf_delete)
				selectGroup = rootView!!.findViewById(R.id.select_group)
				selectAllCheckBox = rootView!!.findViewById(R.id.select_all)
				emptyView = EmptyStateView(this@BaseShelfFragment.context)
				// list setup of the download log page, which is the only subclass
				with(this@BaseShelfFragment as DownloadFragment) {
					adapter = DownLoadLogAdapter().also {
						it.setEmptyView(emptyView)
					}
					recyclerView.setHasFixedSize(true)
					recyclerView.setItemAnimator(DefaultItemAnimator())
					recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
					recyclerView.setAdapter(adapter)
					adapter.openLoadAnimation()
					adapter.setHeaderAndEmpty(true)
					recyclerView.addItemDecoration(DownloadSpacingDecoration())
					recyclerView.addOnItemTouchListener(DownloadItemClickListener(this))
					subscriptions.add(viewModel.downloadResults.asObservable
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(DownloadResultConsumer<Any>(this))
					)
					// Select-all and delete clicks share one consumer type, told apart by the 0 or
					// 1 passed first.
					subscriptions.add(selectAllGroup.clicks()
							.subscribe(DownloadDeleteConsumer(0, this))
					)
					subscriptions.add(deleteButton.clicks()
							.subscribe(DownloadDeleteConsumer(1, this))
					)
					subscriptions.add(
							viewModel.dismissEvents.asObservable
									.observeOn(AndroidSchedulers.mainThread())
									.doOnNext(DismissConsumer(this))
									.subscribe()
					)
					subscriptions.add(
							adapter.observeSelectionState()
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(SelectAllConsumer<Any>(this@BaseShelfFragment))
					)
				}
			}
		}

		return rootView
	}

	override fun onDetach() {
		super.onDetach()
		// Only the presenter's disposables are cleared here; the fragment's subscriptions last
		// until onDestroy.
		viewModel.disposables.clear()
	}

	override fun onResume() {
		super.onResume()
		// On the vertical axis, the next line reports 24 px of upward scroll as consumed to
		// the nested-scrolling parent.
		recyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
		recyclerView.dispatchNestedScroll(0, -24, 0, 0, null)
		// Ends the nested-scroll sequence started above.
		recyclerView.stopNestedScroll()
		val task = DelayedRefreshTask2(this)
		val delayed = 0X12CL
		// The task runs on an animation frame after the delay, given in milliseconds.
		recyclerView.postOnAnimationDelayed(task, delayed)
	}

	override fun refresh() {
		// Scrolls smoothly to the first item only when the fragment is resumed and the list is
		// non-empty; otherwise nothing happens.
		if (isResumed) {
			if (adapter.itemCount > 0) {
				recyclerView.smoothScrollToPosition(0)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposes every subscription added in onCreateView while leaving the composite reusable.
		subscriptions.clear()
	}
}
