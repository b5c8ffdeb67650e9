/*
 * Runs a vertical comic chapter reader: a ChapterReadPresenter loads the chapter list and page
 * images, and the fragment subscribes to the presenter's observable states on the main thread in
 * onViewCreated, routing each emission to a handler that updates the RecyclerView, toolbar and
 * StatusLayout. onCreate must run first, because it reads the book and chapter ids from the
 * arguments and builds the presenter and the ReadingReportUploader that every later step
 * dereferences. Chapter switches go through loadChapter or handleChapterListState, which set
 * chapterId and pendingChapterId before asking the presenter to open a chapter. The subscribe
 * button and reloadChapter later act on pendingChapterId. The companion's static functions take
 * the fragment as a parameter and expose its private fields and actions.
 */
package com.norleren.comic.app.component.reader

import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ToastUtils
import com.norleren.comic.app.component.authorization.LoginActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.payment.PayActivity
import com.norleren.comic.app.view.CommonHintDialog
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.domain.exception.Failure
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import app.reader.listener.BackPressHandler
import app.reader.listener.ReaderScrollListener
import app.reader.listener.PageScrollListener
import app.reader.listener.PageRefreshCallback
import app.reader.listener.ComicSettingListener
import app.reader.listener.ComicListListener
import app.reader.listener.PageControllerCallback
import app.reader.listener.SubscribeHintView
import app.reader.listener.AddToBookshelfDialog
import app.reader.listener.PageInfo
import app.reader.listener.ComicAdapter
import app.reader.chapter.ChapterReadPresenter
import app.job.showPostReadProgressJob
import app.widget.PopupHelper
import app.model.BookSummary2
import app.novel.chapter.ChapterSubscribeInfo
import app.state.Resource
import comic.image.PageImage
import reader.presenter.ReadingReportUploader
import app.download.ui.DownloadChoiceDialog
import analytics.AnalyticsLogger
import app.analysis.store.AnalysisTracker
import app.injection.AppProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ComicReaderFragment : BackPressHandler() {

    /**
     * View fields are lateinit and bound by ButterKnife in onCreateView, so any access before that
     * throws.
     */
    @BindView(2131296616)
    lateinit var mControllerView: PageControllerView

    @BindView(2131296894)
    lateinit var mDownloadView: View

    @BindView(2131296912)
    lateinit var mNightCover: View

    @BindView(2131296935)
    lateinit var mOverflowView: View

    @BindView(2131297068)
    lateinit var mRecyclerView: ComicList

    @BindView(2131297090)
    lateinit var mReportCheck: View

    @BindView(2131297140)
    lateinit var mShareView: View

    @BindView(2131297147)
    lateinit var mStatusLayout: StatusLayout

    @BindView(2131297163)
    lateinit var mToolbar: Toolbar

    @BindView(2131297122)
    lateinit var pullToRefreshLayout: PullToRefreshLayout

    private var popupMenu: PopupHelper? = null

    private var readerAdapter: ComicAdapter? = null

    private var presenter: ChapterReadPresenter? = null

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var bookId: Int = 0

    /**
     * Current chapter id: set from arguments, then replaced by the first page's pageId when pages
     * arrive, by resolveChapterId when the chapter list arrives, and by loadChapter.
     */
    private var chapterId = 0

    /**
     * Id most recently requested for opening; the subscribe-hint submit button and reloadChapter
     * act on this id rather than on chapterId.
     */
    private var pendingChapterId: Int = 0
    /**
     * Copy of the last successful chapter list; getAdjacentChapter searches it by position.
     */
    private var chapters: List<BookSummary2> = ArrayList()

    private var settingDialog: ComicSettingDialog? = null

    /**
     * Built in onCreate from the system brightness; setBrightness later overwrites its index.
     */
    private var brightness: PageInfo? = null
    private var savedBrightness: PageInfo? = null
    private var readStartTime: Long = 0

    private var tracker: ReadingReportUploader? = null
    /**
     * Filled after the first layout with a square covering the top-left quarter of the width, then
     * handed to the list.
     */
    private val responseArea = RectF()
    /**
     * Holds the presenter subscriptions made in onViewCreated and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()


    /**
     * Shows a login prompt. When showLogin is true, both the cancel button and cancelling the
     * dialog (back or outside tap) finish the host activity. The positive button starts
     * LoginActivity and leaves the reader open. With false, cancelling only dismisses the dialog.
     */
    private fun showLoginDialog(showLogin: Boolean) {
        val hintDialog = CommonHintDialog(this@ComicReaderFragment.requireContext())
        hintDialog.setTipText(this.getString(R.string.alert_login))
        hintDialog.setTipImage(R.drawable.img_dialog_tip)
        hintDialog.setNegativeButton(this.getString(R.string.cancel)) {
            hintDialog.dismiss()
            if (showLogin) requireActivity().finish()
        }

        hintDialog.setOnCancelListener {
            if (showLogin) requireActivity().finish()
        }

        hintDialog.setPositiveButton(this.getString(R.string.alert_login_positive)) {
            hintDialog.dismiss()
            LoginActivity.start(requireContext())
        }

        hintDialog.show()
    }

    /**
     * Handles each chapterList emission. History is saved for the previous chapterId before it is
     * replaced by the first page's pageId, so the order of these two lines decides which chapter
     * gets recorded. A blank ENDHINT item is then appended to the list that was passed in, so the
     * list has at least one item even when no pages arrived.
     */
    fun onChaptersLoaded(pageImages: List<PageImage>) {
        mReportCheck.setEnabled(true)
        if (!pageImages.isEmpty()) {
            presenter!!.saveHistory(this.chapterId)
            this.chapterId = pageImages[0].pageId
            mToolbar.setTitle("" + pageImages[0].label)
        }
        // Status 3 is the value onPause checks before posting read progress.
        mStatusLayout.setStatus(3)
        val isDownloaded = presenter!!.isChapterDownloaded(chapterId)
        // trailing item that shows the end-of-chapter hint
        val emptyItem = PageImage(0, 0, "", "", 0, 0, false)
        emptyItem.loadState = PageImage.LoadState.ENDHINT
        (pageImages as MutableList<PageImage>).add(emptyItem)
        // The downloaded flag is looked up with the id just taken from the first page, not the id
        // that was current before.
        readerAdapter!!.setData(pageImages, isDownloaded)
        mRecyclerView.scrollToPosition(0)

        // Progress max is the last index. For example, 10 pages plus the end hint make 11 items,
        // so the range is 0..10.
        if (readerAdapter!!.itemCount != 0) {
            mControllerView.setProgressAndMax(0, readerAdapter!!.itemCount - 1)
        }

        val map = HashMap<String, String>()
        // book_id and chapter_id are both sent as Strings.
        map["book_id"] = bookId.toString()
        map["chapter_id"] = chapterId.toString()
        AnalysisTracker.recordEvent(
            "event_reader_chapter",
            AppProvider.mProviderImpl.getUserRepository().getUserId(),
            map
        )
    }

    /**
     * Chooses a reaction by failure.code. Code 10501 and codes 11601 or 9006 both end in
     * reloadChapter, which calls reportRead on pendingChapterId. 403 shows an error state, a toast
     * and a login prompt that closes the reader on cancel. -3 empties the adapter. -4 switches the
     * adapter to empty view type 1. Every other code shows the error state and a toast.
     */
    fun handleFailure(failure: Failure) {
        mControllerView.show2()
        val message = "error.getCode()" + failure.code
        mStatusLayout.setErrorHintText(failure.desc)
        if (failure.code == 10501) {
            mReportCheck.setEnabled(false)
            reloadChapter(false)
        } else if (failure.code == 11601 || failure.code == 9006) {
            mReportCheck.setEnabled(false)
            reloadChapter(true)
        } else if (failure.code == 403) {
            mStatusLayout.setStatus(2)
            mReportCheck.setEnabled(false)
            showToast(failure.desc)
            showLoginDialog(true)
        } else if (failure.code == -3) {
            mStatusLayout.setStatus(3)
            readerAdapter!!.clear()
            mReportCheck.setEnabled(false)
        } else if (failure.code == -4) {
            mStatusLayout.setStatus(3)
            mReportCheck.setEnabled(false)
            // switch the adapter to its empty hint
            val adapter = readerAdapter!!
            adapter.showEmpty = true
            adapter.emptyViewType = 1
            // Pages are cleared directly and the adapter is told to redraw, so the empty item
            // replaces the whole page list.
            adapter.pages.clear()
            adapter.notifyDataSetChanged()
        } else {
            mStatusLayout.setStatus(2)
            mStatusLayout.setErrorHintText(failure.desc)
            showToast(failure.desc)
        }
    }

    /**
     * Missing arguments leave both ids at 0, and the presenter is then built with those zeros.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            this.bookId = args.getInt("book_id")
            this.chapterId = args.getInt("chapter_id")
        }

        // Reads the system brightness setting, which Android keeps in 0..255, with 0 as the
        // fallback when it is absent. The value is paired with 255 in the PageInfo.
        val currentBrightness =
            Settings.System.getInt(this.requireContext().contentResolver, "screen_brightness", 0)
        this.brightness = PageInfo(currentBrightness, 255)
        this.presenter = ChapterReadPresenter(
            this.bookId,
            this.chapterId,
            AppProvider.mProviderImpl.findBookDataRepository(),
            AppProvider.mProviderImpl.getUserRepository()
        )
        this.tracker = ReadingReportUploader(
            AppProvider.mProviderImpl.getUserRepository(),
            AppProvider.mProviderImpl.findBookDataRepository()
        )
    }

    /**
     * Does nothing when the presenter cannot find the id. Otherwise it opens the chapter on the
     * normal, non-offline, non-preload path.
     */
    fun openChapterById(chapterId: Int) {
        val chapterInfo = this.presenter!!.findChapter(chapterId)
        if (chapterInfo != null) {
            this.loadChapter(chapterInfo, false, false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Same exit flow as onBackPressed: upload the reading report, then finish at once for a
        // downloaded chapter without autoBuy. Otherwise ask about the bookshelf first, and every
        // dialog button finishes the activity.
        mToolbar.setNavigationOnClickListener {
            tracker!!.uploadReport()
            val chapterInfo = presenter!!.chapterInfoState.value
            val isDownloaded = chapterInfo?.downloaded ?: false
            val isAutoBuy = chapterInfo?.autoBuy ?: false

            if (isDownloaded && !isAutoBuy) {
                requireActivity().finish()
            } else {
                val addTostoreReminderDialog = AddToBookshelfDialog(context)
                addTostoreReminderDialog.setButtonClickListener { _, which ->
                    when (which) {
                        -1 -> requireActivity().finish()
                        // Only button 1 adds the book to the bookshelf, before finishing.
                        1 -> {
                            AnalyticsLogger.logAddToWishlist()
                            presenter!!.addToBookshelf()
                            requireActivity().finish()
                        }
                        else -> {
                            requireActivity().finish()
                        }
                    }
                }
                addTostoreReminderDialog.show()
            }
        }

        // throttleFirst keeps the first tap and drops further taps within 400 ms. Nothing is
        // shared until the presenter holds chapter info.
        mShareView.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
            val chapterInfo = presenter!!.getChapterInfo().value
            chapterInfo?.let {
                val book = it.book
                AnalyticsLogger.logShare()
                ToastUtils.share(requireContext(), getString(R.string.share), String.format(getString(R.string.share_book_message), book.name))
            }
        }


        // This view becomes the StatusLayout's empty view; showSubscribeHint casts getEmptyView
        // back to SubscribeHintView, so the two must stay in step.
        val subscribeHintView = SubscribeHintView(this.requireContext())
        mStatusLayout.setEmptyView(subscribeHintView)
        subscribeHintView.setOnSubmitClickListener(object : SubscribeHintView.OnSubmitClickListener { override fun onSubmitClick(hasMinimumChecked: Boolean, type: Int) {
            // When the box is checked, the hasMinimumChecked choice is pushed to the
            // auto-subscribe state and pendingChapterId is reopened, with type 4 passed as true.
            // When it is unchecked, the user is sent to PayActivity instead.
            if (subscribeHintView.checked) {
                mStatusLayout.setStatus(0)
                presenter!!.autoSubscribeState.subject.onNext(hasMinimumChecked)
                presenter!!.openChapter(type == 4, pendingChapterId, true)
            } else PayActivity.start(this@ComicReaderFragment.requireContext(), true)
        } })

        mStatusLayout.setOnCloseClickListener { requireActivity().finish() }
        // Retry resets the status to 0 and reruns the presenter's initial load.
        mStatusLayout.setOnRetryClickListener {
            mStatusLayout.setStatus(0)
            presenter!!.load()
        }
        mStatusLayout.bindErrorView()

        this.settingDialog = ComicSettingDialog(activity!!, this.brightness!!)
        this.settingDialog!!.brightnessListener = ComicSettingListener(this)

        // One report popup is built here and reused. update() is called after each window change.
        val reportContext = this.requireContext()
        val reportPopup = PopupHelper(reportContext, null)
        reportPopup.popupWindow.setFocusable(true)
        reportPopup.popupWindow.update()
        val reportContent = LayoutInflater.from(reportContext).inflate(R.layout.popup_reader_report, null)
        reportPopup.popupWindow.setContentView(reportContent)
        reportPopup.popupWindow.update()
        reportPopup.popupWindow.setAnimationStyle(R.style.PopupAnimationStyle)
        reportPopup.popupWindow.update()
        this.popupMenu = reportPopup

        // shared by the toolbar report button and the report popup's actions
        val reportListener = View.OnClickListener { clicked ->
            val id = clicked.id
            if (id != R.id.reader_toolbar_report) {
                when (id) {
                    R.id.popup_report_action_copyright -> {
                        popupMenu!!.popupWindow.dismiss()
                        readerAdapter!!.clear()
                        this@ComicReaderFragment.presenter!!.reportChapterCopyright(this@ComicReaderFragment.chapterId)
                    }
                    R.id.popup_report_action_improper -> {
                        popupMenu!!.popupWindow.dismiss()
                        readerAdapter!!.clear()
                        this@ComicReaderFragment.presenter!!.reportChapterImproper(this@ComicReaderFragment.chapterId)
                    }
                    R.id.popup_report_action_issue -> {
                        popupMenu!!.popupWindow.dismiss()
                        this@ComicReaderFragment.presenter!!.reportChapterIssue(this@ComicReaderFragment.chapterId)
                    }
                }
            } else {
                if (presenter!!.blockedIds.value == null || presenter!!.blockedIds.value?.contains(
                        chapterId
                    ) == false
                ) {
                    popupMenu!!.showBelow(mReportCheck)
                }
            }
        }
        popupMenu!!.setViewClickListener(R.id.popup_report_action_issue, reportListener)
        popupMenu!!.setViewClickListener(R.id.popup_report_action_improper, reportListener)
        popupMenu!!.setViewClickListener(R.id.popup_report_action_copyright, reportListener)
        // mReportCheck is enabled by onChaptersLoaded and disabled by several failure branches,
        // which controls when this listener can fire.
        this.mReportCheck.setOnClickListener(reportListener)

        // The adapter is created after the view listeners but before the presenter subscriptions,
        // so handlers that dereference readerAdapter never run while it is still null.
        this.readerAdapter = ComicAdapter()

        this.mRecyclerView.setAdapter(this.readerAdapter)
        this.mRecyclerView.setEnabled(false)

        // Every item action first resets the status to 0. The read-anyway button opens the chapter
        // with the same flags as loadChapter's offline path. Revocation resets the report and
        // reloads through that offline path. The sensitive button stores the ignore choice only
        // when checked, but always reopens the chapter.
        readerAdapter!!.setItemCheckListener { view: View, isChecked: Boolean ->
            mStatusLayout.setStatus(0)
            when (view.id) {
                R.id.reported_read_btn -> {
                    presenter!!.openChapterChecked(false, chapterId, false, true, false)
                }
                R.id.reported_revocation -> {
                    presenter!!.resetReport(chapterId)
                    val chapterSimple = presenter!!.findChapter(chapterId)
                    chapterSimple?.let {
                        loadChapter(it, true, false)
                    }
                }

                R.id.sensitive_read_btn -> {
                    if (isChecked) {
                        presenter!!.sensitiveIgnoreState.subject.onNext(true)
                        presenter!!.setSensitiveIgnore(true)
                    }
                    presenter!!.openChapter(false, chapterId, false)
                }
            }
        }


        this.mRecyclerView.addOnScrollListener(ReaderScrollListener(this))
        this.mRecyclerView.addOnScrollListener(PageScrollListener(this))
        val linearLayoutManager = LinearLayoutManager(this.context)
        mRecyclerView.setLayoutManager(linearLayoutManager)
        // Keeps up to five off-screen page views cached.
        this.mRecyclerView.setItemViewCacheSize(5)
        // Posted so that the view has been measured. For a width of 1080, halfWidth is 540 and the
        // area is (0, 0, 540, 540).
        view.post {
            val halfWidth = (view.measuredWidth / 2).toFloat()
            this@ComicReaderFragment.responseArea.set(0.0f, 0.0f, halfWidth, halfWidth)
            this@ComicReaderFragment.mRecyclerView.setResponseArea(this@ComicReaderFragment.responseArea)
        }

        // All presenter states are observed on the main thread because each handler touches views.
        // The subscriptions live in disposables until onDestroyView.
        disposables.add(
            this.presenter!!.chapterList.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this@ComicReaderFragment.onChaptersLoaded(it)
                }
        )

        disposables.add(
            this.presenter!!.titleState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showToast(it)
                }
        )

        disposables.add(
            this.presenter!!.errorState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this@ComicReaderFragment.handleFailure(it)
                }
        )

        disposables.add(
            this.presenter!!.chapterGroups.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleChapterListState(it)
                }
        )

        this.disposables.add(
            this.presenter!!.bookInfoState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chapterSubscribeInfo ->
                    showSubscribeHint(chapterSubscribeInfo)
                }
        )

        // VIP users get the download choice dialog for the current chapter; everyone else is sent
        // to the login screen.
        mDownloadView.setOnClickListener {
            // Non-VIP users are sent to LoginActivity.start instead of the download dialog.
            if (presenter!!.isVip()) {
                DownloadChoiceDialog.newInstance(bookId, chapterId)
                    .show(requireFragmentManager(), "download_choice_dialog")
            } else {
                LoginActivity.start(requireContext())
            }

        }

        // A new overflow popup is built on each tap.
        mOverflowView.setOnClickListener {
            val overflowContext = this@ComicReaderFragment.requireContext()
            val popup = PopupHelper(overflowContext, null)
            popup.popupWindow.setAnimationStyle(R.style.PopupAnimationStyle)
            popup.popupWindow.update()
            val overflowContent = LayoutInflater.from(overflowContext).inflate(R.layout.popup_reader_overflow, null)
            popup.popupWindow.setContentView(overflowContent)
            popup.popupWindow.update()
            popup.setViewClickListener(R.id.popup_overflow_action_detail) {
                BookDetailActivity.start(
                    this@ComicReaderFragment.requireContext(),
                    this@ComicReaderFragment.bookId
                )
                popup.popupWindow.dismiss()
            }
            popup.setViewClickListener(R.id.popup_overflow_action_copyright) {
                val chapterInfo =
                    this@ComicReaderFragment.presenter!!.chapterInfoState.value
                if (chapterInfo != null) {
                    val copyright = chapterInfo.book.copyright
                    val organization =
                        if (copyright.isEmpty()) getString(R.string.copyright_organization) else copyright
                    val dialogContext = requireContext()
                    val title = getString(R.string.copyright_information)
                    val message = String.format(
                        "%s\n\n%s\n\n%s",
                        getString(R.string.book_copyright_hint, organization),
                        getString(R.string.book_copyright_hint_2),
                        getString(R.string.book_copyright_hint_3)
                    )
                    AlertDialog.Builder(dialogContext, R.style.AppTheme_AlertDialog)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(dialogContext.getString(R.string.confirm), null)
                        .create()
                        .show()
                }
                popup.popupWindow.dismiss()
            }
            popup.showBelow(mOverflowView)
        }

        mRecyclerView.setOnResponseListener(ComicListListener(this))
        mControllerView.setCallback(PageControllerCallback(this))
        // Pull to refresh is switched off here even though a refresh listener is still attached.
        pullToRefreshLayout.setCanRefresh(false)
        pullToRefreshLayout.setRefreshListener(PageRefreshCallback(this))
    }

    /**
     * Inflates and binds the views, then starts the presenter load. This relies on the presenter
     * that onCreate created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.comic_reader_3_frag, container, false)
        ButterKnife.bind(this, view)
        this.presenter!!.load()
        return view
    }

    /**
     * Subscriptions are cleared before the presenter, so no handler runs against the destroyed
     * views while the presenter is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.disposables.clear()
        this.presenter!!.clear()
    }

    override fun onResume() {
        super.onResume()
        // Status 1 is set by showSubscribeHint. Coming back while the subscribe hint is showing
        // (for example from PayActivity) triggers reportRead and a full reload.
        if (this.mStatusLayout.getStatus() == 1) {
            this.reloadChapter(false)
            this.mStatusLayout.setStatus(0)
            this.presenter!!.load()
        }

        // The read timer restarts on each resume, and onPause measures from this point.
        this.readStartTime = System.currentTimeMillis()
        this.presenter!!.fetchChapterList()
        if (this.presenter!!.isVip()) {
            this.presenter!!.subscribe()
        }
    }

    override fun onPause() {
        super.onPause()
        // Whole seconds since resume, plus one. For example, 90,500 ms gives 90, so 91 is passed
        // to preloadChapter.
        val readTime = ((System.currentTimeMillis() - this.readStartTime) / 1000).toInt()
        this.presenter!!.preloadChapter(readTime + 1)
        this.presenter!!.saveHistory(this.chapterId)
        println("saveReadProgress:上报")
        // Read progress is posted only when the last status set was 3 and a chapter id is known.
        if (mStatusLayout.getStatus() == 3 && this.chapterId != 0) {
            println("saveReadProgress:上报1")
            showPostReadProgressJob(this.presenter!!.bookId)
        }
    }

    /**
     * Returns true on every path after uploading the report. The activity finishes either
     * immediately or from whichever bookshelf dialog button is pressed.
     */
    override fun onBackPressed(): Boolean {
        tracker!!.uploadReport()

        val chapterInfo = this.presenter!!.chapterInfoState.value

        val isDownloaded = chapterInfo?.downloaded ?: false
        val isAutoBuy = chapterInfo?.autoBuy ?: false

        if (isDownloaded && !isAutoBuy) {
            requireActivity().finish()
        } else {
            //显示加入书架弹框
            val addToBookshelfDialog = AddToBookshelfDialog(context)
            addToBookshelfDialog.setButtonClickListener{ dialog, which ->
                when (which) {
                    -1 -> requireActivity().finish()
                    1 -> {
                        AnalyticsLogger.logAddToWishlist()
                        presenter!!.addToBookshelf()
                        requireActivity().finish()
                    }
                    else -> {
                        requireActivity().finish()
                    }
                }

            }
            addToBookshelfDialog.show()
        }

        return true
    }

    /**
     * For request 1, a result code of -1 (RESULT_OK) opens the chapter_id extra, and ids of 0 or
     * below are ignored. Request 1 with any other result code is ignored too. Request 2 reopens
     * the current chapterId whatever the result. All other requests are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var chapterId2 = 0
        if (requestCode == 1 && resultCode == -1) {
            chapterId2 = data!!.getIntExtra("chapter_id", 0)
            if (chapterId2 <= 0) {
                return
            }
        } else if (requestCode != 2) {
            return
        } else {
            chapterId2 = this.chapterId
        }
        this.openChapterById(chapterId2)
    }

    /**
     * Sets status 1 first. If no user record is loaded, it switches to status 2 and stops. If the
     * current chapter cannot be found, it returns with status 1 and the hint left unfilled.
     */
    private fun showSubscribeHint(subscribeInfo: ChapterSubscribeInfo) {
        mStatusLayout.setStatus(1)

        val subscribeHintView = mStatusLayout.getEmptyView() as SubscribeHintView
        val userInfo = this.presenter!!.recordState.value ?:let{
            mStatusLayout.setStatus(2)
            return
        }

        val findChapterSimple = this.presenter!!.findChapter(this.chapterId) ?:return

        subscribeHintView.setTitleText(findChapterSimple.title)
        val hint = String.format(
            this.getString(R.string.reader_subscribe_balance_hint),
            userInfo.coin,
            requireContext().getString(R.string.coin_unit),
            userInfo.premium,
            requireContext().getString(R.string.premium_unit)
        )
        val text = SpannableString(hint)
        // Greys the text from the start through the first ':' and the single '|' character. The
        // formatted hint must contain '|', because indexOf would return -1 and setSpan rejects a
        // negative start.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, hint.indexOf(":") + 1, 17)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), hint.indexOf("|"), hint.indexOf("|") + 1, 17)
        subscribeHintView.setSurplusText(text)
        val price = subscribeInfo.realPrice
        // Balance left after paying. For example, premium 30 plus coin 20 minus price 40 gives 10,
        // so the wordCount check runs next. Minus 5 would go straight to the recharge button.
        val surplus = userInfo.premium + userInfo.coin - price
        subscribeHintView.type = subscribeInfo.type
        // Type 4 selects the pay-all texts, and the submit listener passes the same type == 4 test
        // to openChapter.
        if (subscribeInfo.type == 4) {
            subscribeHintView.setHintText(this.getString(R.string.reader_need_pay_all_hint))
            subscribeHintView.setSubscribePriceText(this.getString(R.string.reader_chapter_price_all_hint))
        } else {
            subscribeHintView.setHintText(this.getString(R.string.reader_need_pay_hint))
            subscribeHintView.setSubscribePriceText(this.getString(R.string.reader_chapter_price_hint))
        }
        if (surplus >= 0) {
            val wordCount = this.presenter!!.chapterInfoState.value?.book?.wordCount ?: 0
            // The subscribe button appears only when the book's wordCount is no more than premium
            // plus coin. With a 50 balance and wordCount 60, recharge is shown even though surplus
            // was 10.
            if (wordCount <=
                (this.presenter!!.recordState.value?.premium ?: 0) + (this.presenter!!.recordState.value?.coin
                    ?: 0)
            ) {
                subscribeHintView.setSubmitText(this.getString(R.string.reader_subscribe), true)
            } else {
                subscribeHintView.setSubmitText(this.getString(R.string.reader_recharge), false)
            }
        } else {
            subscribeHintView.setSubmitText(this.getString(R.string.reader_recharge), false)
        }
        subscribeHintView.setPriceText(price.toString() + this.getString(R.string.coin_unit))
    }

    /**
     * A chapter whose wordCount is 1 opens only for VIP users; others get the login prompt, which
     * does not close the reader. Otherwise both chapterId and pendingChapterId take the
     * BookSummary2's status field. The two flags choose the presenter call, and offline takes
     * precedence over isPreload.
     */
    fun loadChapter(chapterInfoSimple: BookSummary2, offline: Boolean, isPreload: Boolean) {
        if (chapterInfoSimple.wordCount == 1 && !this.presenter!!.isVip()) {
            this.showLoginDialog(false)
        } else {
            this.mStatusLayout.setStatus(0)
            this.chapterId = chapterInfoSimple.status
            this.mToolbar.setTitle(chapterInfoSimple.title)
            this.pendingChapterId = chapterInfoSimple.status
            if (offline) {
                this.presenter!!.openChapterChecked(false, this.pendingChapterId, false, true, false)
            } else if (isPreload) {
                this.presenter!!.openChapter(false, this.pendingChapterId, false)
            } else {
                this.presenter!!.openChapterChecked(false, this.pendingChapterId, false, false, false)
            }
        }
    }

    /**
     * Branches on the enum ordinal, so reordering the state enum changes this code's behaviour.
     * Ordinals other than 1 and 2 are ignored.
     */
    private fun handleChapterListState(resource: Resource<List<BookSummary2>>) {
        when (resource.state.ordinal) {
            1 -> {
                // A null list returns before anything changes. An unknown resolved chapter returns
                // after the controller is shown and the list is stored, but before the title or
                // ids change.
                val chapters = resource.data ?: return
                this.mControllerView.setVisibility(View.VISIBLE)
                this.chapters = ArrayList(chapters)
                val chapterId = this.presenter!!.resolveChapterId(this.chapterId)
                val chapter = this.presenter!!.findChapter(chapterId) ?: return
                this.mToolbar.setTitle(chapter.title)
                this.chapterId = chapterId
                this.pendingChapterId = chapterId
                this.presenter!!.openChapterChecked(false, this.chapterId, false, false, false)
            }
            2 -> {
                this.mControllerView.setVisibility(View.GONE)
                this.mStatusLayout.setStatus(2)
                this.mStatusLayout.setErrorHintText(resource.message)
                this.showToast(resource.message)
            }
        }

    }

    fun showToast(text: String) {
        ToastUtils.showToast(context, text)
    }

    /**
     * Both flag values lead to the same reportRead call on pendingChapterId.
     */
    fun reloadChapter(fromFirst: Boolean) {
        this.presenter!!.reportRead(this.pendingChapterId)
    }

    /**
     * The argument keys written here are the ones onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(bookId: Int, chapterId: Int): ComicReaderFragment {
            val args = Bundle()
            args.putInt("book_id", bookId)
            args.putInt("chapter_id", chapterId)
            val fragment = ComicReaderFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Uses the variant that only dismisses on cancel instead of closing the reader.
         */
        @JvmStatic
        fun promptLogin(reader: ComicReaderFragment) = reader.showLoginDialog(false)

        // above 50 the window brightness is raised; below it the night cover dims the page
        @JvmStatic
        fun setBrightness(reader: ComicReaderFragment, brightness: Int) {
            // Worked values: index 80 sets window brightness to 80 - 50 + 20 = 50 and hides the
            // cover. Index 30 sets window brightness to 20 and cover alpha to (50 - 30) / 100 =
            // 0.2. Index 50 takes the else branch with a visible cover at alpha 0.
            reader.brightness!!.index = brightness
            if (reader.brightness!!.index > 50) {
                reader.mNightCover.setVisibility(View.GONE)
                reader.mNightCover.setAlpha(0.0f)
                ToastUtils.setBrightness(reader.requireActivity().getWindow(), reader.brightness!!.index - 50 + 20)
            } else {
                ToastUtils.setBrightness(reader.requireActivity().getWindow(), 20)
                reader.mNightCover.setVisibility(View.VISIBLE)
                reader.mNightCover.setAlpha((50 - reader.brightness!!.index).toFloat() / 100.0f)
            }
        }

        @JvmStatic
        fun toastFromFragment(reader: ComicReaderFragment, message: String) {
            ToastUtils.showToast(reader.getContext(), message)
        }

        @JvmStatic
        fun openChapterSimple(reader: ComicReaderFragment, chapterInfo: BookSummary2) {
            reader.loadChapter(chapterInfo, false, false)
        }

        /**
         * Finds the current chapter by comparing each entry's status with chapterId, and returns
         * null if it is not in the list. Direction -1 gives the previous entry, and any other
         * value gives the next. Both return null at the list edges, so with five chapters and the
         * current one at index 4, direction 1 yields null.
         */
        @JvmStatic
        fun getAdjacentChapter(reader: ComicReaderFragment,direction: Int): BookSummary2? {
            val size = reader.chapters.size
            var index = 0
            while (true) {
                if (index >= size) {
                    return null
                }
                if (reader.chapters[index].status == reader.chapterId) {
                    break
                }
                index++
            }

            if (direction == -1) {
                return if (index == 0) null else reader.chapters[index - 1]
            } else {
                return if (index == size - 1) null else reader.chapters[index + 1]
            }
        }

        /**
         * When the first item is visible it reports 0, and when the last item (the end hint) is
         * visible it reports the last index. Otherwise it reports the first visible position,
         * which the layout manager gives as -1 when nothing is visible.
         */
        @JvmStatic
        fun findCurrentPosition(reader: ComicReaderFragment): Int {
            val layoutManager = reader.mRecyclerView.getLayoutManager() as LinearLayoutManager
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            when {
                firstPosition == 0 -> return 0
                lastPosition == reader.readerAdapter!!.itemCount - 1 -> return reader.readerAdapter!!.itemCount - 1
                else -> return layoutManager.findFirstVisibleItemPosition()
            }
        }

        /**
         * Stores the value and returns the same instance for chaining.
         */
        @JvmStatic
        fun setSavedBrightness(
            reader: ComicReaderFragment,
            savedBrightness: PageInfo
        ): PageInfo {
            reader.savedBrightness = savedBrightness
            return savedBrightness
        }

        /**
         * These accessors return the fields as they stand: the presenter is null before onCreate,
         * and the adapter and setting dialog are null before onViewCreated.
         */
        @JvmStatic
        fun getAdapter(reader: ComicReaderFragment): ComicAdapter? = reader.readerAdapter

        @JvmStatic
        fun getSavedBrightness(reader: ComicReaderFragment): PageInfo? = reader.savedBrightness

        @JvmStatic
        fun getBrightness(reader: ComicReaderFragment): PageInfo? = reader.brightness

        @JvmStatic
        fun getBookId(reader: ComicReaderFragment): Int = reader.bookId

        @JvmStatic
        fun getPresenter(reader: ComicReaderFragment): ChapterReadPresenter? = reader.presenter

        @JvmStatic
        fun getSettingDialog(reader: ComicReaderFragment): ComicSettingDialog? = reader.settingDialog
    }
}
