/*
 * A dialog lets the user choose how many chapters of one book to download, then handles the
 * storage, network and payment checks before the download starts. In onAttach it builds a
 * ChapterDownloadPresenter from the bundle's book id and starts four loads: the user, the book,
 * the catalog and the ids of chapters already downloaded. In onViewCreated it subscribes, on the
 * main thread, to the presenter's observable state and passes each emission to a small consumer
 * that updates this dialog. Three step views (mViewStep1 to mViewStep3) are switched so that only
 * one is visible at a time. Throttled clicks on the choice, cancel and submit views go through
 * PayCheckConsumer and the state consumers; the companion accessors let those outside listeners
 * reach this dialog's private members.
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
import androidx.fragment.app.FragmentManager
import app.data.refresh.BookDetailConsumer
import app.data.refresh.ChapterDownloadPresenter
import app.data.refresh.ChapterErrorConsumer
import app.data.refresh.ChapterListConsumer
import app.data.refresh.DownloadStatusConsumer
import app.data.refresh.IndexRangeConsumer
import app.data.refresh.SelectionErrorConsumer
import app.download.DownloadManager2
import app.comic.data.UserRepository
import app.injection.AppProvider
import app.model.BookSummary2
import app.model.ChapterLink
import app.model.ReadingHistory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dalnetec.i18n.app.R
import app.util.ToastUtils
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.fragment.app.DialogFragment
import unnamed.Function0ClickListener
import unnamed.PayCheckConsumer
import unnamed.ReaderListConsumer
import app.util.bindView
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Create it with newInstance so that arguments exist. onAttach must run before onViewCreated,
 * because the view setup reads mViewModel, which onAttach assigns.
 */
class DownloadChoiceDialog : DialogFragment() {
  private val mViewCover: ImageView by bindView(R.id.download_choice_cover)
  private val mViewStartHint: TextView by bindView(R.id.download_choice_start_hint)
  private val mViewStep1: View by bindView(R.id.download_choice_step1)
  private val mViewStep2: View by bindView(R.id.download_choice_step2)
  private val mViewStep3: View by bindView(R.id.download_choice_step3)
  private val mViewChoice1: TextView by bindView(R.id.download_choice_choice1)
  private val mViewChoice2: TextView by bindView(R.id.download_choice_choice2)
  private val mViewChoice3: TextView by bindView(R.id.download_choice_choice3)
  private val mViewChoice4: TextView by bindView(R.id.download_choice_choice4)
  private val mViewPayCount: TextView by bindView(R.id.download_choice_pay_count)
  private val mViewPaySum: TextView by bindView(R.id.download_choice_pay_sum)
  private val mViewBalance: TextView by bindView(R.id.download_choice_balance)
  private val mViewCancel: View by bindView(R.id.download_choice_cancel)
  private val mViewSubmit: TextView by bindView(R.id.download_choice_submit)
  private val mViewStarter: CheckBox by bindView(R.id.download_choice_starter)
  private val mViewStarterProgress: TextView by bindView(R.id.download_choice_starter_progress)

  /**
   * Holds only the view-side subscriptions made in onViewCreated. The data loads live in
   * mViewModel.disposables, and onDestroyView clears both.
   */
  private val disposables = CompositeDisposable()

  /**
   * Both ids stay 0 when the bundle lacks the key.
   */
  internal var bookId = 0
  internal var chapterId = 0

  /** 是否可付款下载（付款金额不足时为 false） */
  internal var canPaySufficient = false

  /**
   * Assigned only inside the arguments block of onAttach. If arguments is null, reading this later
   * throws UninitializedPropertyAccessException.
   */
  internal lateinit var mViewModel: ChapterDownloadPresenter

  @SuppressLint("CheckResult")
  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.apply {
      bookId = getInt("book_id", 0)
      chapterId = getInt("chapter_id", 0)
      // Each repository comes from AppProvider.mProviderImpl and is handed to the presenter; the
      // chains below then reach them through the presenter's own fields.
      val dataRepository = AppProvider.mProviderImpl.downloadRepository
      val bookRepository = AppProvider.mProviderImpl.findBookDataRepository()
      val userRepository = AppProvider.mProviderImpl.userRepository
      mViewModel = ChapterDownloadPresenter(bookId, dataRepository, bookRepository, userRepository)
      // The cast is needed because observeUser is called on the UserRepository type. Each user
      // emission is fed to BookDetailConsumer.
      mViewModel.disposables.add((mViewModel.userRepository as UserRepository).observeUser().doOnNext(BookDetailConsumer(mViewModel))
        .subscribe())
      mViewModel.disposables.add(mViewModel.bookRepository.getBookAndExt(mViewModel.bookId)
        .doOnSuccess(DownloadStatusConsumer(mViewModel))
        .doOnError(ChapterErrorConsumer(mViewModel))
        .subscribe())
      // The second argument to getBookCatalog is passed as false. Success and failure are routed
      // to separate presenter consumers.
      mViewModel.disposables.add(mViewModel.bookRepository.getBookCatalog(mViewModel.bookId, false)
        .doOnSuccess(ChapterListConsumer(mViewModel))
        .doOnError(SelectionErrorConsumer(mViewModel))
        .subscribe())
      // firstOrError takes only the first emitted list of downloaded chapters, so later changes
      // are ignored. For example, entries with chapterId 5 and 7 become intArrayOf(5, 7) for
      // IndexRangeConsumer.
      mViewModel.disposables.add(mViewModel.downloadRepository.getDownloadChapters(mViewModel.bookId).firstOrError()
        .map { list -> list.map { it.chapterId }.toIntArray() }
        .doOnSuccess(IndexRangeConsumer(mViewModel))
        .subscribe())
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_download_choice, container, false)
  }

  /**
   * clear(), not dispose(), is used so that both composites stay usable if the view is created
   * again. The presenter's loads stop here along with the UI subscriptions.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.disposables.clear()
    disposables.clear()
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Starts on step 2 with outside-touch cancel turned off, before any presenter data has
    // arrived.
    showSubmitButton()
    view.isEnabled = false
    mViewStarter.text = getString(R.string.download_last_hint)
    // Every state stream switches to the main thread, because its consumer writes to views.
    val downloadStatus = mViewModel.downloadStatus.asObservable.observeOn(AndroidSchedulers.mainThread())
    disposables.add(downloadStatus.doOnNext(ResultConsumer(this)).subscribe())
    val chapters = mViewModel.chapters.asObservable.observeOn(AndroidSchedulers.mainThread())
    // Both consumers run, in order, for the same chapter emission; the integer picks which action
    // each one performs.
    disposables.add(chapters
      .doOnNext(ReaderListConsumer(0, this))
      .doOnNext(ReaderListConsumer(1, this))
      .subscribe())
    val selectionRange = mViewModel.selectionRange.asObservable.observeOn(AndroidSchedulers.mainThread())
    disposables.add(selectionRange.doOnNext(IntArrayConsumer(this)).subscribe())
    val hint = mViewModel.bookInfo.asObservable.observeOn(AndroidSchedulers.mainThread())
    disposables.add(hint.doOnNext(TaskConsumer(this)).subscribe())
    // This stream passes its consumer straight to subscribe instead of using doOnNext.
    disposables.add(mViewModel.pendingChapters.asObservable
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ReaderListConsumer(2, this)))
    disposables.add(mViewModel.errorMessage.asObservable
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ToastConsumer(this))
      .subscribe())
    val bookDetail = mViewModel.bookDetail.asObservable.observeOn(AndroidSchedulers.mainThread())
    disposables.add(bookDetail.doOnNext(VisibilityConsumer(this)).subscribe())

    // throttleFirst passes the first tap and drops any further taps in the next 500 ms. On each
    // passed tap, PayCheckConsumer runs with the choice number before the state consumer for that
    // choice.
    mViewChoice1.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .doOnNext(PayCheckConsumer(1, this)).subscribe(InitialStateConsumer(this))
    mViewChoice2.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .doOnNext(PayCheckConsumer(2, this)).subscribe(SecondStateConsumer(this))
    mViewChoice3.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .doOnNext(PayCheckConsumer(3, this)).subscribe(ThirdStateConsumer(this))
    mViewChoice4.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .doOnNext(PayCheckConsumer(4, this)).subscribe(FourthStateConsumer(this))
    // The cancel and submit views use codes 5 and 0 of the same PayCheckConsumer and have no
    // second consumer.
    mViewCancel.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(PayCheckConsumer(5, this))
    mViewSubmit.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(PayCheckConsumer(0, this))
    mViewStarter.setOnCheckedChangeListener(DownloadOptionCheckedListener(this))
  }

  /**
   * Shows step 3 and chooses the submit label from the balance. For example, coin 30 plus premium
   * 20 against paySum 45 gives 50 >= 45, so the label is the pay-and-download text and
   * canPaySufficient becomes true. With paySum 60, the recharge text is shown instead.
   */
  private fun showPaymentInfo(link: ChapterLink) {
    dialog!!.setCanceledOnTouchOutside(true)
    ToastUtils.showView(mViewStep3)
    ToastUtils.hideView(mViewStep1)
    ToastUtils.hideView(mViewStep2)
    mViewPayCount.text = String.format(getString(R.string.download_pay_hint), link.payCount)
    mViewPaySum.text = String.format("%s%s", link.paySum, getString(R.string.coin_unit))
    val book = mViewModel.bookDetail.value
    // If bookDetail has no value, both balances count as 0, so any positive paySum leads to the
    // recharge label.
    val coins = book?.coin ?: 0
    val bonus = book?.premium ?: 0
    mViewBalance.text = String.format("%s%s | %s%s", coins, getString(R.string.coin_unit),
      bonus, getString(R.string.premium_unit))
    if (coins + bonus >= link.paySum) {
      mViewSubmit.text = getString(R.string.download_pay_and_download_hint)
      canPaySufficient = true
    } else {
      mViewSubmit.text = getString(R.string.download_to_recharge)
    }
  }

  internal fun checkNetworkAndDownload(checker: ChapterLink) {
    // The limit is 100,000,000 bytes (decimal). At or below it, an alert is shown and the method
    // returns before the network is checked.
    val availableSpace = Environment.getExternalStorageDirectory().freeSpace
    if (availableSpace <= 100 * 1000 * 1000) {
      val alertDialog = DownloadAlertDialog()
      alertDialog.titleText = getString(R.string.download_storage_space_full_hint)
      alertDialog.messageText = getString(R.string.download_cannot_download_hint)
      alertDialog.confirmText = getString(R.string.download_cannot_download_confirm)
      alertDialog.confirmListener = CloseClickListener(this)
      alertDialog.showDialog(requireFragmentManager())
      return
    }
    // On Wi-Fi the download proceeds at once. Otherwise a confirm dialog shows the chapter size,
    // formatted by ToastUtils.formatSize, and the confirm listener continues with the same link.
    if (ToastUtils.isWifiConnected(requireContext())) {
      payOrDownload(checker)
    } else {
      val confirmDialog = DownloadConfirmDialog()
      confirmDialog.titleText = getString(R.string.download_no_wifi)
      confirmDialog.messageText = String.format(getString(R.string.download_need_flow_hint,
        ToastUtils.formatSize(checker.size.toLong())))
      confirmDialog.confirmText = getString(R.string.download_with_flow)
      confirmDialog.confirmListener = ItemSelectClickListener(this, checker)
      confirmDialog.cancelText = getString(R.string.download_consider)
      confirmDialog.cancelListener = DismissOnClickListener(this)
      confirmDialog.showDialog(requireFragmentManager())
    }
  }

  /**
   * A paySum of 0 or less skips the payment step and asks the presenter to download the selected
   * chapters.
   */
  private fun payOrDownload(link: ChapterLink) {
    if (link.paySum > 0) {
      showPaymentInfo(link)
    } else {
      mViewModel.downloadSelected()
    }
  }

  /**
   * Outside-touch cancel is turned off on this step. showChoiceStep and showPaymentInfo turn it
   * back on.
   */
  internal fun showSubmitButton() {
    dialog!!.setCanceledOnTouchOutside(false)
    ToastUtils.showView(mViewStep2)
    ToastUtils.hideView(mViewStep1)
    ToastUtils.hideView(mViewStep3)
  }

  /** 回到章节选择步骤，允许点击外部关闭 */
  internal fun showChoiceStep() {
    dialog!!.setCanceledOnTouchOutside(true)
    ToastUtils.showView(mViewStep1)
    ToastUtils.hideView(mViewStep2)
    ToastUtils.hideView(mViewStep3)
  }

  @SuppressLint("SetTextI18n")
  internal fun updateChoiceLabels(range: IntArray) {
    val initIndex = range[0]
    val lastIndex = range[1]
    mViewStarterProgress.text = String.format(getString(R.string.download_start_hint), initIndex + 1)
    mViewChoice1.text = String.format(getString(R.string.download_to_hint), initIndex + 10)
    mViewChoice2.text = String.format(getString(R.string.download_to_hint), initIndex + 20)
    mViewChoice3.text = String.format(getString(R.string.download_to_hint), initIndex + 50)
    mViewChoice4.text = String.format(getString(R.string.download_to_all), lastIndex)
    mViewStartHint.text = String.format(getString(R.string.download_with_chapter), initIndex + 1)
    mViewChoice4.isEnabled = lastIndex != 0
    mViewChoice1.isEnabled = lastIndex >= 10
    mViewChoice2.isEnabled = lastIndex >= 20
    mViewChoice3.isEnabled = lastIndex >= 50
  }

  /**
   * With no network, a toast is shown and the whole dialog is dismissed instead of running fn.
   */
  private fun runIfNetworkAvailable(fn: () -> Unit) {
    if (ToastUtils.isNetworkAvailable(requireContext())) {
      fn()
    } else {
      ToastUtils.showToast(requireContext(), getString(R.string.download_no_network_hint))
      dismiss()
    }
  }

  /**
   * Glide shows default_cover while loading, on error, and also when the vertical cover URL is
   * null. The image is center-cropped and faded in.
   */
  internal fun loadCover(book: ReadingHistory) {
    Glide.with(this)
      .load(book.book.coverInfo?.vert)
      .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover).centerCrop())
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(mViewCover)
  }

  /**
   * 若其他书籍正在下载，先提示用户确认，否则直接开始下载。
   */
  internal fun confirmOtherBookDownload(indexRange: List<BookSummary2>) {
    val start = StartDownloadAction(this, indexRange)
    val dismiss = DismissAction(this)
    // The confirm dialog appears only when a download is running and it belongs to a different
    // book. In every other case, start runs at once.
    if (DownloadManager2.isDownloading() && !DownloadManager2.isCurrentBook(bookId)) {
      val confirmDialog = DownloadConfirmDialog()
      confirmDialog.titleText = getString(R.string.download_with_other_book_hint)
      confirmDialog.messageText = getString(R.string.download_stop_other_book_hint)
      confirmDialog.confirmText = getString(R.string.download_now_hint)
      confirmDialog.confirmListener = Function0ClickListener(0, start)
      confirmDialog.cancelText = getString(R.string.download_think_about_hint)
      confirmDialog.cancelListener = Function0ClickListener(1, dismiss)
      confirmDialog.showDialog(requireFragmentManager())
    } else {
      start()
    }
  }

  /**
   * The tag is fixed, so this dialog can be found in the FragmentManager by
   * "download_choice_dialog".
   */
  fun showDialog(fm: FragmentManager) {
    show(fm, "download_choice_dialog")
  }

  companion object {
    /**
     * 创建下载选择弹窗的实例
     */
    // Accessors for the click and state listeners of this dialog.
    @JvmStatic fun getViewModel(dialog: DownloadChoiceDialog): ChapterDownloadPresenter = dialog.mViewModel
    @JvmStatic fun getChapterId(dialog: DownloadChoiceDialog): Int = dialog.chapterId
    @JvmStatic fun getStarterCheckBox(dialog: DownloadChoiceDialog): CheckBox = dialog.mViewStarter
    @JvmStatic fun getStep3View(dialog: DownloadChoiceDialog): View = dialog.mViewStep3
    @JvmStatic fun showPaymentInfo(dialog: DownloadChoiceDialog, link: ChapterLink) = dialog.showPaymentInfo(link)
    @JvmStatic fun payOrDownload(dialog: DownloadChoiceDialog, link: ChapterLink) = dialog.payOrDownload(link)
    @JvmStatic fun performSelect(dialog: DownloadChoiceDialog, action: () -> Unit) = dialog.runIfNetworkAvailable(action)

    @JvmStatic
    fun newInstance(bookId: Int, chapterId: Int): DownloadChoiceDialog {
      return DownloadChoiceDialog().apply {
        arguments = Bundle().apply {
          putInt("book_id", bookId)
          putInt("chapter_id", chapterId)
        }
      }
    }
  }
}
