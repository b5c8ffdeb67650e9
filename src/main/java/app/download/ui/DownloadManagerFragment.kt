/*
 * Shows one book's download list and drives its chapter downloads from a single screen.
 * newInstance puts the book id in the arguments, and onAttach reads the lazily built presenter to
 * load the book and its chapter list. onViewCreated subscribes the views to the presenter's
 * subjects on the main thread. Helper listener and consumer classes reach the fragment's private
 * views and steps through the companion's static accessors. Download clicks pass through
 * onDownloadClick and startOrPauseDownload, which check DownloadManager2 and may first ask for
 * confirmation in a DownloadConfirmDialog.
 */
package app.download.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadManager2
import app.util.bindView
import com.jakewharton.rxbinding3.view.clicks
import app.util.ImageLoader
import app.model.Book
import app.model.DownloadChapter
import app.util.ToastUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norleren.comic.app.component.download.DownloadChapterAdapter
import app.dialog.LoadingDialog
import app.data.refresh.BookDownloadPresenter
import app.data.refresh.DownloadStateConsumer
import app.data.refresh.DownloadedListConsumer
import com.dalnetec.i18n.app.BuildConfig
import com.dalnetec.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import unnamed.DismissClickListener
import unnamed.DownloadConsumer
import unnamed.DownloadStatusConsumer

class DownloadManagerFragment : Fragment() {

  companion object {

    /**
     * Stores the id under the book_id argument key so it is still there when the fragment is
     * recreated from its arguments.
     */
    fun newInstance(bookId: Int): Fragment {
      return DownloadManagerFragment().also { frag ->
        frag.arguments = Bundle().also { it.putInt("book_id", bookId) }
      }
    }

    // The fragment's state and steps for its listeners.
    @JvmStatic fun presenterOf(fragment: DownloadManagerFragment): BookDownloadPresenter = fragment.mViewModel
    /**
     * presenterOf, getPresenter and getViewModel all return the same lazy presenter, so whichever
     * is called first builds it.
     */
    @JvmStatic fun getPresenter(fragment: DownloadManagerFragment): BookDownloadPresenter = fragment.mViewModel
    @JvmStatic fun getBookId(fragment: DownloadManagerFragment): Int = fragment.mBookId
    @JvmStatic @JvmName("getAdapter") internal fun getAdapter(fragment: DownloadManagerFragment): DownloadChapterAdapter = fragment.mAdapter
    @JvmStatic fun getLoadingDialog(fragment: DownloadManagerFragment): LoadingDialog = fragment.mLoadingDialog
    @JvmStatic fun getButton(fragment: DownloadManagerFragment): TextView = fragment.mViewButton
    @JvmStatic fun getEditCheckBox(fragment: DownloadManagerFragment): CheckBox = fragment.mViewEdit
    @JvmStatic fun getEditOpView(fragment: DownloadManagerFragment): View = fragment.mViewOp
    @JvmStatic fun getOpSelectStatusView(fragment: DownloadManagerFragment): CheckBox = fragment.mViewOpCheckBox
    /**
     * Returns the same check box as getOpSelectStatusView.
     */
    @JvmStatic fun getSelectAllCheckBox(fragment: DownloadManagerFragment): CheckBox = fragment.mViewOpCheckBox
    @JvmStatic fun showBookInfo(fragment: DownloadManagerFragment, book: Book) = fragment.showBookInfo(book)
    /**
     * filterIsInstance builds a new list and drops nulls and items of any other type, so the
     * adapter only ever holds DownloadChapter rows.
     */
    @JvmStatic fun onTasksReceived(fragment: DownloadManagerFragment, list: List<*>) =
      fragment.submitChapters(list.filterIsInstance<DownloadChapter>())
    @JvmStatic fun handleAction(fragment: DownloadManagerFragment) = fragment.onDownloadClick()
    @JvmStatic fun handleClick(fragment: DownloadManagerFragment) = fragment.startOrPauseDownload()
    @JvmStatic fun getViewModel(fragment: DownloadManagerFragment): BookDownloadPresenter = fragment.mViewModel
    @JvmStatic fun updateSelectionViews(fragment: DownloadManagerFragment) {
      // The select-all box follows the adapter: it is checked exactly when isAllSelected reports
      // every row selected.
      fragment.mViewOpCheckBox.isChecked = fragment.mAdapter.isAllSelected()
    }
  }

  private var rootView: View? = null
  private val mToolbar: Toolbar by bindView(R.id.toolbar)
  private val mViewEdit: CheckBox by bindView(R.id.download_manager_edit)
  private val mViewName: TextView by bindView(R.id.download_manager_name)
  private val mVieIntro: TextView by bindView(R.id.tv_sub)
  private val mViewCover: ImageView by bindView(R.id.download_manager_cover)
  private val mViewAdd: View by bindView(R.id.download_manager_add)
  private val mViewButton: TextView by bindView(R.id.download_manager_button)
  private val mViewList: RecyclerView by bindView(R.id.download_manager_list)
  private val mViewSpace: TextView by bindView(R.id.download_manager_space)
  private val mViewOp: View by bindView(R.id.download_manager_edit_op)
  private val mViewOpCheckBox: CheckBox by bindView(R.id.download_manager_op_select_status)
  private val mViewSelect: View by bindView(R.id.download_manager_op_select)
  private val mViewDelete: View by bindView(R.id.download_manager_op_delete)

  /**
   * Computed on first read and cached for the fragment's lifetime.
   */
  private val mBookId: Int by lazy(BookIdProvider(this))

  private val mLoadingDialog: LoadingDialog by lazy(DownloadStoreFactory(this))

  /**
   * onAttach reads this first, so the presenter and its two loading streams exist before any view
   * subscribes.
   */
  private val mViewModel: BookDownloadPresenter by lazy(DownloadViewModelFactory(this))

  private val mAdapter: DownloadChapterAdapter = DownloadChapterAdapter()
  private val disposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val viewModel = mViewModel

    // 书籍信息
    viewModel.disposables.add(
      viewModel.bookRepository.getBookAndExt(viewModel.bookId)
        .doOnSuccess(DownloadStateConsumer(viewModel))
        .subscribe()
    )

    // 下载状态
    viewModel.disposables.add(
      viewModel.downloadRepository
        .getDownloadChapters(viewModel.bookId)
        .doOnNext(DownloadedListConsumer(viewModel))
        .subscribe()
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view tree is inflated once and returned again on later calls instead of being inflated
    // anew.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.download_manager_frag, container, false)
    }
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The cached root must leave its old parent, because a View with a parent cannot be added to
    // the new container on the next onCreateView.
    rootView?.let { (it.parent as ViewGroup).removeView(it) }
  }

  override fun onDetach() {
    super.onDetach()
    // Both sets are disposed together, which ends the loading subscriptions from onAttach and the
    // view subscriptions from onViewCreated.
    disposables.dispose()
    mViewModel.disposables.dispose()
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The back icon is set only for the one application id checked, while the finish listener
    // below is installed in every build.
    if (BuildConfig.APPLICATION_ID == "com.dalnetec.i18n.app") {
      mToolbar.setNavigationIcon(R.drawable.ic_back)
    }
    mToolbar.setNavigationOnClickListener { requireActivity().finish() }

    mViewList.layoutManager = LinearLayoutManager(requireContext())
    mViewList.addItemDecoration(BottomSpaceDecoration(this))
    // The adapter outlives the view, and RecyclerView refuses setHasStableIds once an adapter has
    // observers, so the flag is set only the first time.
    if (!mAdapter.hasStableIds()) {
      mAdapter.setHasStableIds(true)
    }
    // Item animations are off because the progress stream below can rebind rows every 200 ms.
    // throttleLast keeps only the newest list per window, so ten updates inside 200 ms draw once,
    // while the firstElement stream takes one list and completes.
    mViewList.itemAnimator = null
    mViewList.adapter = mAdapter

    updateSpaceText()

    // 更新数据
    disposables.add(
      mViewModel.getChapterStatus()
        .asObservable
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(UpdateConsumer(this))
        .subscribe()
    )

    // 更新已下载进度
    disposables.add(
      mViewModel.chapterListSubject
        .asObservable
        .throttleLast(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(DownloadStatusConsumer(1, this))
        .subscribe()
    )

    // 更新下载状态
    disposables.add(
      mViewModel.chapterListSubject
        .asObservable
        .observeOn(AndroidSchedulers.mainThread())
        .firstElement()
        .doOnSuccess(DownloadStatusConsumer(0, this))
        .subscribe()
    )

    // 更新下载队列信息
    disposables.add(
      mViewModel.downloadingChapters
        .asObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(DownloadListConsumer(this))
    )

    disposables.add(
      mViewModel.isDownloadingSubject
        .asObservable
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(DismissOnBooleanConsumer(this))
        .subscribe()
    )

    // throttleFirst lets the first tap through and drops any others for 600 ms, so a double tap
    // starts or pauses only once.
    mViewButton.clicks().throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(DownloadConsumer<Unit>(2, this))

    mViewEdit.setOnCheckedChangeListener(DownloadCheckedListener(this))
    mViewSelect.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(DownloadConsumer<Unit>(0, this))
    mViewDelete.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(DownloadConsumer<Unit>(1, this))
    // Row taps arrive as touch events and go to DownloadItemClickListener.
    mViewList.addOnItemTouchListener(DownloadItemClickListener(this))
  }


  // 书籍状态变更
  private fun showBookInfo(book: Book) {
    mViewName.text = book.name
    mVieIntro.text = book.intro
    // A null coverInfo passes null to load.
    ImageLoader.with(requireContext())
      .load(book.coverInfo?.vert)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(mViewCover)
  }

  @SuppressLint("CheckResult")
  private fun onDownloadClick() {
    // Branches are tried in order and only the first match runs. With no network the toast wins
    // even during an active download. If no branch matches, the click does nothing.
    when {
      // 无网络
      !ToastUtils.isNetworkAvailable(requireContext()) -> {
        ToastUtils.showToast(requireContext(), getString(R.string.detail_network_check))
      }
      // 有未结束的任务
      mViewModel.hasActiveDownload() -> {
        // The book is posted to DownloadManager2 and its stored status set to 2, then the button
        // is relabelled to the start text.
        DownloadManager2.postCurrentBook(mBookId)
        mViewModel.downloadRepository.updateDownloadStatus(mViewModel.bookId, 2)
        mViewButton.text = getString(R.string.download_start_all)
      }
      // 有未开始的任务
      mViewModel.chapterListSubject.value?.any { it.status == 2 } == true -> {
        // This branch is reached only when the chapter list is non-null and a chapter has status
        // 2. On Wi-Fi the download starts without asking.
        if (ToastUtils.isWifiConnected(requireContext())) {
          startOrPauseDownload()
        } else {
          // On other networks the user must confirm first. The confirm listener is built with the
          // fragment and the cancel listener with the dialog.
          val dialog = DownloadConfirmDialog()
          dialog.titleText = getString(R.string.download_no_wifi)
          dialog.messageText = getString(R.string.download_mobile_web_hint)
          dialog.confirmText = getString(R.string.yes)
          dialog.confirmListener = DismissClickListener(0, this)
          dialog.cancelText = getString(R.string.no)
          dialog.cancelListener = DismissClickListener(1, dialog)
          dialog.showDialog(requireFragmentManager())
        }
      }
    }
  }

  // 章节变化
  private fun submitChapters(result: List<DownloadChapter>) {
    // Arguments are evaluated in order, so the diff is computed against the old list before the
    // also block clears and refills that same list object.
    DiffUtil.calculateDiff(BookDiffCallback(mAdapter.data, result))
      .dispatchUpdatesTo(AdapterListUpdateCallback(mAdapter.also {
        it.data.clear()
        it.data.addAll(result)
      }))
  }

  private fun updateSpaceText() {
    // Free bytes of the external storage directory are formatted into the resource's placeholder.
    // The label is set only from onViewCreated, so it shows the value at view creation.
    val freeSpace = ToastUtils.formatSize(
      Environment.getExternalStorageDirectory().freeSpace
    )
    mViewSpace.text = String.format(getString(R.string.download_space_check), freeSpace)
  }

  private fun startOrPauseDownload() {
    // When this book is already downloading, the queue is started again and the button shows the
    // pause text.
    if (DownloadManager2.isDownloading() && DownloadManager2.isCurrentBook(mBookId)) {
      mViewModel.startDownloadQueue()
      mViewButton.text = getString(R.string.download_pause_all)
    } else {
      val startDownload: () -> Unit = {
        mViewModel.startDownloadQueue()
        mViewButton.text = getString(R.string.download_pause_all)
      }
      // When another book is downloading, only the dialog's confirm button runs startDownload. No
      // cancel listener is set on this dialog.
      if (DownloadManager2.isDownloading() && !DownloadManager2.isCurrentBook(mBookId)) {
        val dialog = DownloadConfirmDialog()
        dialog.titleText = getString(R.string.download_with_other_book_hint)
        dialog.messageText = getString(R.string.download_stop_other_book_hint)
        dialog.confirmText = getString(R.string.download_now_hint)
        // The shared lambda keeps the direct path and the confirmed path identical.
        dialog.confirmListener = View.OnClickListener { startDownload() }
        dialog.showDialog(requireFragmentManager())
      } else {
        startDownload()
      }
    }
  }
}
