/*
 * Runs the novel reading screen. It takes a book id and a chapter id from the launching intent or
 * from a /read/ link, builds three presenters, and sends their streams of book info, catalog,
 * chapter content, page state and subscribe prompts into a page view, a controller overlay and a
 * side catalog drawer. Page turns, volume keys and catalog taps set loadDirection and
 * chapterPosition, then ask the reader presenter for a chapter, whose laid-out content comes back
 * through handleContent. Reading time is measured from readStartTime across resume, pause and a
 * countdown. A bound download service drives the catalog's download button and progress bar, and
 * onNewIntent tears down the presenters and subscriptions and rebuilds them for the new book.
 */
package com.zalratec.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.service.BookDownloadService
import com.norleren.comic.app.widget.StatusLayout
import com.dalnetec.i18n.app.R
import com.zalratec.core.BookPageView2
import com.zalratec.core.PageControllerView2
import com.zalratec.subscribe.BatchSubscribeFragment
import app.reader.util.ContentItem
import app.reader.util.PausableCountdown
import app.reader.util.ReaderPrefs
import app.reader.util.ResourceState
import app.reader.share.PageControlHost
import app.reader.share.ReaderIndexAdapter
import app.reader.theme.ThemeFactory
import app.reader.batch.SubscribeDialog
import app.reader.listener2.BatchSubscribeCallback
import app.reader.listener2.BatteryTimeReceiver
import app.reader.listener2.SubscribeInfoConsumer
import app.reader.listener2.CancelDialogListener
import app.reader.listener2.CatalogUpdateConsumer
import app.reader.listener2.ChapterItemClickListener
import app.reader.listener2.ChapterListConsumer
import app.reader.listener2.ChapterSubscribeConsumer
import app.reader.listener2.ChaptersNonNullPredicate
import app.reader.listener2.CloseClickListener
import app.reader.listener2.ReaderMenuClickListener
import app.reader.listener2.CoverImageTarget
import app.reader.listener2.DownloadServiceCallback
import app.reader.listener2.DownloadServiceConnection
import app.reader.listener2.ExitDialogClickListener
import app.reader.listener2.HideOnClickListener
import app.reader.listener2.KeepScreenOffRunnable
import app.reader.listener2.LoadedStateFilter
import app.reader.listener2.LoadingStateRunnable
import app.reader.listener2.AnimatorModeSelector
import app.reader.listener2.PageViewCallback
import app.reader.listener2.PopupDismissListener
import app.reader.listener2.PositiveCountPredicate
import app.reader.listener2.ReadReportConsumer
import app.reader.listener2.ReaderPageChangeListener
import app.reader.listener2.ReminderReceiver
import app.reader.listener2.RetryClickListener
import app.reader.listener2.ShowInfoConsumer
import app.reader.listener2.SubscribeStateConsumer
import app.reader.listener2.SubscriptionConsumer
import reader.presenter.BookSubscriptionPresenter
import app.reader.listener2.ChapterLoadCallback
import reader.presenter.NovelReaderPresenter
import reader.presenter.ReadingReportUploader
import app.model.ReadingHistory
import app.novel.chapter.ChapterSubscribeInfo
import app.novel.chapter.NovelChapter
import app.model.BookSubscription
import app.novel.chapter.ReadLog
import app.reader.util.ComponentResource
import app.reader.listener2.ChapterInfoConsumer
import app.state.ViewState
import analytics.AnalyticsLogger
import app.reader.listener.AddToBookshelfDialog
import app.injection.AppProvider
import app.job.showPostReadProgressJob
import app.widget.PopupHelper
import core.error.ErrorMessages
import app.text.convert.ChineseConverter
import com.view.rx.binding.ext.util.core.ViewEvents
import group.deny.reader.layout.TextLayout
import app.reader.option.OptionStore
import app.reader.option.ReaderOption
import group.deny.reader.render.RenderContext
import app.ui.util.StatusBarUtil
import unnamed.ContentReadyConsumer
import unnamed.DownloadDialogClickListener
import unnamed.IndexActionConsumer
import unnamed.ReaderMenuClickListener as ReaderActionClickListener
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The activity implements the drawer, option and page-control callbacks itself, so the drawer, the
 * option store and the page view call straight back into it.
 */
class ReaderActivity : AppCompatActivity(),
    DrawerLayout.DrawerListener, ReaderOption.OptionListener, PageControlHost {

    private lateinit var toolbar: Toolbar
    lateinit var readerView: DrawerLayout
    lateinit var controllerView: PageControllerView2
    lateinit var pageView: BookPageView2
    private lateinit var indexList: ListView
    private lateinit var indexArea: View
    private lateinit var progressIndicator: View
    lateinit var statusLayout: StatusLayout
    private lateinit var titleView: TextView
    private lateinit var typeView: TextView
    private lateinit var chapterSizeView: TextView
    private lateinit var guideStub: ViewStub

    lateinit var missionToastView: View
    lateinit var missionImageView: ImageView
    lateinit var missionTextView: TextView

    private lateinit var buyView: View
    private lateinit var commentView: View
    private lateinit var chapterReportView: View
    lateinit var layout: TextLayout

    lateinit var adapter: ReaderIndexAdapter
    /**
     * Book being read. parseIntent sets it, and it stays 0 when neither the extra nor a /read/
     * link supplies one.
     */
    var bookId: Int = 0
    /**
     * Chapter requested at launch. A value of 0 or less makes setupBook fall back to the book's
     * last read chapter.
     */
    private var chapterId: Int = 0
    /**
     * Read from the "shield" extra or from the link's query parameter. When it is true, initModels
     * calls release on the reader presenter right after subscribing.
     */
    private var shield = false

    /**
     * Taken from the book's downloaded flag in setupBook. While it is false and content is shown,
     * back opens the add-to-bookshelf dialog instead of leaving.
     */
    var isSubscribed = false
    private var needReload = false
    lateinit var popupView: PopupHelper
    lateinit var book: ReadingHistory

    companion object {
        @JvmOverloads
        @JvmStatic
        fun start(context: Context, bookId: Int, chapterId: Int, skipFirst: Boolean = true) {
            // The ids go in as strings because parseIntent reads them with getStringExtra. An Int
            // extra would read back as null and fall through to link parsing.
            val starter = Intent(context, ReaderActivity::class.java)
                .putExtra("book_id", bookId.toString() + "")
                .putExtra("chapter_id", chapterId.toString() + "")
                .putExtra("skip_first", skipFirst)
            context.startActivity(starter)
        }

        // Accessors for the controller view and the download handler, which act on the reader.
        @JvmStatic fun getViewModel(activity: ReaderActivity): NovelReaderPresenter = activity.viewModel
        @JvmStatic fun showToast(activity: ReaderActivity, message: String) = activity.showToast(message)
        @JvmStatic fun setChapterJump(activity: ReaderActivity, jump: Boolean) = activity.setLoading(jump)
        /**
         * loadChapter and loadChapterById read -1 as previous, 0 as the chapterPosition target and
         * 1 as next.
         */
        @JvmStatic fun setPageIndex(activity: ReaderActivity, direction: Int) { activity.loadDirection = direction }
        /**
         * chapterPosition holds a chapter id, not a catalog row index.
         */
        @JvmStatic fun setChapterId(activity: ReaderActivity, chapterId: Int) { activity.chapterPosition = chapterId }
        @JvmStatic fun getChapterId(activity: ReaderActivity): Int = activity.chapterPosition
        @JvmStatic fun getCatalogAdapter(activity: ReaderActivity): ReaderIndexAdapter = activity.adapter
        @JvmStatic fun getCatalogList(activity: ReaderActivity): ListView = activity.indexList
        /**
         * Returns 0 both for the first row and for an id that is not in the catalog.
         */
        @JvmStatic fun findChapterPosition(activity: ReaderActivity, chapterId: Int): Int = activity.indexOfChapter(chapterId)
        @JvmStatic fun getDrawerLayout(activity: ReaderActivity): DrawerLayout = activity.readerView
        @JvmStatic fun getBookId(activity: ReaderActivity): Int = activity.bookId
        @JvmStatic fun getBookDetail(activity: ReaderActivity): ReadingHistory = activity.book
        @JvmStatic fun getMenuView(activity: ReaderActivity): PageControllerView2 = activity.controllerView
        @JvmStatic fun getBookView(activity: ReaderActivity): BookPageView2 = activity.pageView
        @JvmStatic fun setWindowBrightness(activity: ReaderActivity, value: Int) = activity.setWindowBrightness(value)
        @JvmStatic fun updateDownloadButton(activity: ReaderActivity) = activity.updateDownloadButton()
        @JvmStatic fun highlightChapter(activity: ReaderActivity, chapterId: Int) = activity.highlightChapter(chapterId)
        @JvmStatic fun updateDownloadProgress(activity: ReaderActivity, downloadedCount: Int, chapterCount: Int) =
            activity.updateDownloadProgress(downloadedCount, chapterCount)
    }

    private lateinit var catalogViewModel: BookSubscriptionPresenter
    lateinit var viewModel: NovelReaderPresenter

    /**
     * Needs bookId and chapterId from parseIntent first, because the presenters are built from
     * them. onCreate and onNewIntent both call parseIntent just before this.
     */
    private fun initModels() {
        catalogViewModel = BookSubscriptionPresenter(
            bookId,
            AppProvider.repositories.user(),
            AppProvider.repositories.book()
        )

        viewModel = NovelReaderPresenter(bookId, chapterId)

        reportViewModel = ReadingReportUploader(
            AppProvider.repositories.user(),
            AppProvider.repositories.book()
        )
        viewModel.subscribe()
        if (shield) viewModel.release()
    }

    /**
     * Every stream hops to the main thread before its consumer touches views. Each disposable
     * lands in disposables, so onDestroy and onNewIntent can cut them all at once. Each consumer
     * receives this activity and calls back into its public methods.
     */
    fun observeViewModel() {

        val d1 = catalogViewModel.stringsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ChaptersNonNullPredicate)
            .subscribe(CatalogUpdateConsumer(this))

        // debounce forwards an item only after 500 ms pass with no newer one. A burst of emissions
        // therefore reaches SubscriptionConsumer once, carrying the last value.
        val d2 = viewModel.unitSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnNext(SubscriptionConsumer(this))
            .subscribe()


        val d3 = viewModel.pageStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ShowInfoConsumer(this))
            .subscribe()

        val d4 = viewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeInfoConsumer(this))
            .subscribe()
        val d5 = viewModel.chapterSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterListConsumer(this))
            .subscribe()
        // ContentReadyConsumer runs twice per item: mode 0 on the emitting thread before
        // observeOn, and mode 1 on the main thread after it.
        val d6 = viewModel.contentSubject.hide()
            .doOnNext(ContentReadyConsumer(0, this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ContentReadyConsumer(1, this))
            .subscribe()
        // The filter runs before the thread hop, so only items accepted by PositiveCountPredicate
        // are moved to the main thread and reach ChapterSubscribeConsumer.
        val d7 = viewModel.readLogSubject.hide()
            .filter(PositiveCountPredicate)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterSubscribeConsumer(this))
            .subscribe()
        val d8 = reportViewModel.reportSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReadReportConsumer(this))
            .subscribe()

        // SubscribeStateConsumer sees every subscribe state: a success opens the subscribe dialog,
        // an error shows its message.
        val d10 = viewModel.subscribeStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeStateConsumer(this))
            .subscribe()

        val d11 = viewModel.resourceSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterInfoConsumer(this))
            .subscribe()

        disposables.addAll(d1, d2, d5, d4, d3, d6, d10, d7, d11)
        disposables.add(d8)
    }

    /**
     * Chapter id the next load targets. setupBook seeds it, showReadLog and the companion setter
     * change it, handleResource jumps to it, and handleContent resets it to 0 once a
     * current-chapter page is shown.
     */
    @JvmField
    var chapterPosition: Int = 0

    /**
     * Replays a load in the direction recorded last. For 1 or -1 it steps from the presenter's
     * current chapter, and it does nothing when that neighbour is null, as at either end of the
     * book.
     */
    private fun loadChapter() {
        when (loadDirection) {
            0 -> {
                viewModel.loadChapter(chapterPosition, 0L, false)
            }
            1 -> {
                val nextChapter = viewModel.requireCurrentChapter().nextChapter
                nextChapter?.let { viewModel.loadChapter(it.id, 0L, false) }
            }
            -1 -> {
                val prevChapter = viewModel.requireCurrentChapter().prevChapter
                prevChapter?.let { viewModel.loadChapter(it.id, 0L, false) }
            }
            else -> {

            }
        }
    }

    /**
     * Explicit string extras win. The data link is parsed only while bookId is still 0.
     */
    private fun parseIntent() {
        val bookIdExtra = intent.getStringExtra("book_id")
        val chapterIdExtra = intent.getStringExtra("chapter_id")
        shield = intent.getBooleanExtra("shield", false)

        // An absent or empty extra gives 0. Integer.parseInt throws NumberFormatException for a
        // non-numeric string or for digits beyond the Int range.
        bookId = if (bookIdExtra == null || bookIdExtra.length == 0) 0 else Integer.parseInt(intent.getStringExtra("book_id"))
        chapterId = if (chapterIdExtra == null || chapterIdExtra.length == 0) 0 else chapterIdExtra.toInt()

        if (bookId == 0) {
            val data = intent.data
            if (data != null) {
                val dataString = data.toString()
                // A link containing /read/123/456 gives bookId 123 and chapterId 456. A link with
                // /read/123 gives bookId 123 and keeps chapterId from the extras. find() takes the
                // first match anywhere in the string.
                val pattern = Pattern.compile("/read/(\\d+)(?:/(\\d+))?")
                val matcher = pattern.matcher(dataString)
                if (matcher.find()) {
                    bookId = Integer.parseInt(matcher.group(1))
                    val chapterGroup = matcher.group(2)
                    if (chapterGroup != null) chapterId = Integer.parseInt(chapterGroup)
                    // For links, shield comes from the query parameter and replaces the value read
                    // from the extra.
                    shield = data.getBooleanQueryParameter("shield", false)
                }
            }
        }
    }

    /**
     * handleContent clears this the first time the book's first chapter opens at position 0, so
     * that special start position is used once per activity instance. onNewIntent does not reset
     * it.
     */
    private var firstLoad = true

    /**
     * Wall-clock millis of the last moment reading seconds were counted. onResume, each timer tick
     * and onFinish move it forward, so no span is counted twice.
     */
    private var readStartTime: Long = 0

    private val disposables = CompositeDisposable()
    var readTimer: PausableCountdown? = null

    private lateinit var reportViewModel: ReadingReportUploader
    private lateinit var titleLine: View
    private lateinit var buttonLine: View

    /**
     * Registered with the local broadcast manager in onResume and unregistered in onPause.
     */
    private val readReportReceiver: ReminderReceiver = ReminderReceiver(this)

    /**
     * Reports the whole seconds elapsed since readStartTime to the presenter on every tick, then
     * restarts the count from now.
     */
    inner class ReadTimer(millis: Long, interval: Long) :
        PausableCountdown(millis, interval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates. An elapsed 65,400 ms reports 65, and the 400 ms
            // remainder is dropped because readStartTime is reset here.
            val s = ((System.currentTimeMillis() - readStartTime) / 1000).toInt()
            readStartTime = System.currentTimeMillis()
            viewModel.runChapterAction(s)
        }

        override fun onFinish() {
            // The float division is still truncated before +1 is added: 65,400 ms gives 65.4, then
            // 65, then 66. After this final count the reading report is uploaded.
            val s = ((System.currentTimeMillis() - readStartTime) / 1000f).toInt() + 1
            readStartTime = System.currentTimeMillis()
            viewModel.runChapterAction(s)
            reportViewModel.uploadReport()
        }
    }

    //download
    private val serviceConnection: DownloadServiceConnection =
        DownloadServiceConnection(this)
    /**
     * Registered with the download binder, and removed for bookId in onDestroy.
     */
    val downloadCallback: DownloadServiceCallback =
        DownloadServiceCallback(this)
    /**
     * Set by the service connection and null until the service binds. updateDownloadButton and
     * updateDownloadProgress dereference it with !!, so both need a bound service.
     */
    var downloadBinder: BookDownloadService.BookDownloadBinder? = null

    lateinit var sortTextView: TextView
    private lateinit var downloadButton: TextView
    private lateinit var downloadProgress: ProgressBar
    lateinit var sortImageView: ImageView
    private lateinit var downloadLayout: RelativeLayout
    private lateinit var sortView: LinearLayout

    /**
     * Request code for LoginActivity. onActivityResult refreshes subscribe info when a result
     * comes back with it.
     */
    private val loginRequestCode = 2
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted five minutes after the last touch or after resume. What it does when it runs lies in
     * KeepScreenOffRunnable.
     */
    private val hideRunnable= KeepScreenOffRunnable(this)

    /**
     * Registered for battery changes and minute ticks at the end of onCreate, and unregistered in
     * onDestroy.
     */
    private val batteryReceiver = BatteryTimeReceiver(this)

    //next,prev,load.
    @JvmField
    var loadDirection = 0
    /**
     * The negative button only dismisses. The positive and neutral buttons share
     * DownloadDialogClickListener and are told apart by modes 0 and 1.
     */
    fun showDownloadDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.hint_text))
        builder.setMessage(getString(R.string.dialog_download_hint))
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(getString(R.string.dialog_button_download_lite), DownloadDialogClickListener(0, this))
        builder.setNeutralButton(getString(R.string.download), DownloadDialogClickListener(1, this))

        builder.create().show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // removeCallbacksAndMessages(null) clears every pending post on this handler, which
            // here is the pending hideRunnable. A finger going down therefore stops the timeout.
            MotionEvent.ACTION_DOWN -> handler.removeCallbacksAndMessages(null)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 1000 * 60 * 5 gives 300,000 ms. Each lift or cancel re-arms the delay, counted
                // from that moment.
                val timeout = 1000 * 60 * 5.toLong()
                handler.postDelayed(hideRunnable, timeout)
            }
            else -> {
            }
        }
        // The event is always passed on, so this timing never consumes a touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Linear search over the adapter's items. For ids [10, 11, 12], 12 gives 2 and 99 gives 0, so
     * a missing id looks like the first row.
     */
    private fun indexOfChapter(chapterId: Int): Int {
        var index = 0
        val items = this.adapter.items
        var found = false
        for (navChapter in items) {
            if (navChapter.id == chapterId) {
                found = true
                break
            }
            index += 1
        }
        return if (found) index else 0
    }

    override fun onBackPressed() {
        // The panels are hidden on both paths, before the dialog opens or the activity leaves.
        controllerView.hideAll()
        if (!isSubscribed && contentShown) {
            val dialog: AddToBookshelfDialog = AddToBookshelfDialog(this)
            dialog.setButtonClickListener(ExitDialogClickListener(this))
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. parseIntent must run before initModels so the presenters get the right
     * ids. layout must exist before the adapter, page view and controller read layout.option.
     * observeViewModel comes near the end so consumers only meet views that are already wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_book_act)
        toolbar = findViewById(R.id.toolbar)
        readerView = findViewById(R.id.reader_layout)
        controllerView = findViewById(R.id.reader_controller)
        pageView = findViewById(R.id.reader_page_view)
        indexList = findViewById(R.id.reader_index)
        indexArea = findViewById(R.id.reader_index_view)
        progressIndicator = findViewById(R.id.reader_loading_indicator)
        statusLayout = findViewById(R.id.reader_status_layout)
        titleView = findViewById(R.id.reader_title)
        typeView = findViewById(R.id.reader_type)
        chapterSizeView = findViewById(R.id.reader_chapter_szie)
        guideStub = findViewById(R.id.reader_guider)

        missionToastView = findViewById(R.id.reader_mission_toast)
        missionImageView = findViewById(R.id.read_mission_image)
        missionTextView = findViewById(R.id.read_mission_message)

        buyView = findViewById(R.id.reader_buy)
        commentView = findViewById(R.id.reader_comment_edit)
        chapterReportView = findViewById(R.id.reader_chapter_report)
        downloadProgress = findViewById(R.id.progressbar_download)
        sortView = findViewById(R.id.book_index_sort)
        sortTextView = findViewById(R.id.tv_book_index_sort)
        downloadButton = findViewById(R.id.book_index_download)
        sortImageView = findViewById(R.id.img_index_sort)
        downloadLayout = findViewById(R.id.rl_download)

        titleLine = findViewById(R.id.view_line_title)
        buttonLine = findViewById(R.id.view_line_btn)

        // download Service.
        val downloadIntent = Intent(this, BookDownloadService::class.java)
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
        // serviceConnection, so downloadBinder is still null for the rest of onCreate.
        bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        ViewEvents.clicks(sortView)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(IndexActionConsumer(0, this))
            .subscribe()

        //download.
        ViewEvents.clicks(downloadButton)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(LoadedStateFilter(this))
            .doOnNext(IndexActionConsumer(1, this))
            .subscribe()

        statusLayout.setOnCloseClickListener(CloseClickListener(this))
        parseIntent()

        initModels()

        //immersive / fullscreen.
        ViewEvents.setupWindow(window)
        ToastUtils.hideSystemUi(window.decorView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = 1
        }
        // consumeFirstOpen decides whether the guide overlay appears. A ViewStub can be inflated
        // only once, after which the guide layout is found by its own id.
        if (ReaderPrefs.consumeFirstOpen()) {
            guideStub.inflate()
            findViewById<View>(R.id.reader_guider_layout).setOnClickListener(HideOnClickListener)
        }

        //layout / render.
        layout = TextLayout(
            RenderContext(),
            OptionStore.loadOptions(this, ThemeFactory())
        )

        //toolbar.
        toolbar.title = ""
        // Locked closed so the catalog drawer cannot be swiped open. onDrawerOpened unlocks it and
        // onDrawerClosed locks it again.
        readerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setSupportActionBar(toolbar)

        //page flip.
        val flipAnimation = viewModel.getFlipAnimation()
        controllerView.setFlipAnimation(flipAnimation)
        pageView.setAnimatorRender(flipAnimation)

        //sider / navigation.
        adapter = ReaderIndexAdapter(this, layout.option)
        indexList.adapter = adapter
        indexList.dividerHeight = 0

        //page & style.
        titleView.setTextColor(layout.option.getThemeOverlayColor())
        pageView.setLayout(layout)
        pageView.setCallback(this)
        pageView.setOnMenuAreaClick(PageViewCallback(this))
        controllerView.setSettingBuilder(layout.option)
        controllerView.setOnClickListener(ReaderMenuClickListener(this))

        readerView.addDrawerListener(this)

        //loading.
        val inflater = LayoutInflater.from(this)
        val loadingView = inflater.inflate(
            R.layout.layout_loading_common,
            indexList, false
        )
        // The loading view is added beside the list and set as its empty view. ListView shows it
        // whenever the adapter has no items, such as before the catalog arrives or after
        // onNewIntent empties it.
        indexList.parent.let { it as ViewGroup }.addView(loadingView)
        indexList.emptyView = loadingView

        statusLayout.setStatus(0)
        statusLayout.setLoadingHint(getString(R.string.hint_request_book_info))
        controllerView.bringToFront()

        val flipAnimation2 = viewModel.getFlipAnimation()
        controllerView.setFlipAnimation(flipAnimation2)

        // This night/day colour block repeats the one in onOptionsChanged. A colour changed in one
        // must be changed in the other, or the catalog looks different after a theme switch.
        adapter.nightMode = layout.option.isNightMode
        val themeBackground = layout.option.theme.getBackground(this, true)
        if (layout.option.isNightMode) {
            indexArea.setBackgroundColor(Color.parseColor("#222123"))
            downloadLayout.setBackgroundColor(Color.parseColor("#222123"))
            sortView.setBackgroundColor(Color.parseColor("#222123"))
            sortTextView.setTextColor(Color.parseColor("#979697"))
            downloadButton.setTextColor(Color.parseColor("#979697"))
            titleLine.setBackgroundColor(Color.parseColor("#000000"))
            buttonLine.setBackgroundColor(Color.parseColor("#000000"))
            titleView.setTextColor(Color.parseColor("#979697"))
            chapterSizeView.setTextColor(Color.parseColor("#888888"))
            typeView.setTextColor(Color.parseColor("#888888"))
        } else {
            indexArea.setBackgroundColor(Color.parseColor("#FFFFFF"))
            downloadLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            sortView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            sortTextView.setTextColor(Color.parseColor("#333333"))
            downloadButton.setTextColor(Color.parseColor("#666666"))
            titleLine.setBackgroundColor(Color.parseColor("#BDBDBD"))
            buttonLine.setBackgroundColor(Color.parseColor("#BDBDBD"))
            titleView.setTextColor(Color.parseColor("#333333"))
            chapterSizeView.setTextColor(Color.parseColor("#666666"))
            typeView.setTextColor(Color.parseColor("#333333"))
        }

        statusLayout.background = themeBackground

        // Both the activity and the page view observe the options. onOptionsChanged here reacts
        // only when textChanged is true.
        layout.option.addObserver(this)
        layout.option.addObserver(pageView)
        statusLayout.setOnRetryClickListener(RetryClickListener(this))

        indexList.onItemClickListener = ChapterItemClickListener(this)
        pageView.setReaderEventListener(ReaderPageChangeListener(this))
        controllerView.setCallback(AnimatorModeSelector(this))

        buyView.setOnClickListener(ReaderActionClickListener(0, this))
        commentView.setOnClickListener(ReaderActionClickListener(1, this))
        chapterReportView.setOnClickListener(ReaderActionClickListener(2, this))

        // Each PopupWindow setter is followed by update() so the change reaches a window that is
        // already showing. The four popup actions use ReaderActionClickListener modes 3 to 6,
        // after buy, comment and report took modes 0 to 2.
        val popupContentView = LayoutInflater.from(this).inflate(
            R.layout.reader_popup, null
        )
        popupView = PopupHelper(this, null)
        popupView.popupWindow.isFocusable = true
        popupView.popupWindow.update()
        popupView.popupWindow.contentView = popupContentView
        popupView.popupWindow.update()
        popupView.popupWindow.animationStyle = R.style.PopupAnimationStyle
        popupView.popupWindow.update()
        popupView.popupWindow.setOnDismissListener(PopupDismissListener(this))
        popupView.setViewClickListener(
            R.id.popup_reader_action_add,
            ReaderActionClickListener(3, this)
        )
        popupView.setViewClickListener(
            R.id.popup_reader_action_share,
            ReaderActionClickListener(4, this)
        )
        popupView.setViewClickListener(
            R.id.popup_reader_action_detail,
            ReaderActionClickListener(5, this)
        )
        popupView.setViewClickListener(
            R.id.popup_reader_action_reward,
            ReaderActionClickListener(6, this)
        )

        // keepScreenOn holds the display on while readerView is visible. hideRunnable is queued to
        // run after five minutes without a touch.
        readerView.keepScreenOn = true

        observeViewModel()

        //refresh time
        val filter = IntentFilter()

        filter.addAction(Intent.ACTION_BATTERY_CHANGED)

        filter.addAction(Intent.ACTION_TIME_TICK)

        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, once a minute.
        // The sticky battery broadcast also arrives right after registration.
        registerReceiver(batteryReceiver, filter)

    }

    /**
     * Set once handleContent shows any chapter. It gates the bookshelf prompt on back, the
     * progress save in onPause, and the full-screen error status in handlePageState. onNewIntent
     * resets it.
     */
    @JvmField
    var contentShown = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.reader, menu)
        return true
    }

    /**
     * Teardown mirrors onCreate. The download listener is removed before unbinding, the
     * presenters' subscriptions are disposed, and the battery receiver registered in onCreate is
     * unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadBinder?.removeListener(bookId, downloadCallback)
        viewModel.disposables.dispose()
        catalogViewModel.disposables.dispose()
        reportViewModel.disposables?.clear()
        unbindService(serviceConnection)
        disposables.clear()
        unregisterReceiver(batteryReceiver)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * Catalog subscription info is requested every time the drawer opens. Unlocking lets the user
     * swipe the drawer shut.
     */
    override fun onDrawerOpened(drawerView: View) {
        catalogViewModel.subscribeBook()
        readerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        readerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Volume keys are consumed on key down so the system volume does not change, and the page turn
     * happens on key up. Menu toggles the control panels, and back hides the panels before any
     * back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP -> return true
            KeyEvent.KEYCODE_MENU -> {
                if (controllerView.isShown) {
                    controllerView.hideAll()
                } else {
                    controllerView.showPanels()
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                if (controllerView.isShown) {
                    controllerView.hideAll()
                } else {
                    onBackPressed()
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // A press that comes while the page view is still scrolling is consumed without
                // turning a page.
                if (!pageView.isScrolling()) {
                    pageView.turnNextWithPreload()
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!pageView.isScrolling()) {
                    pageView.turnPrevWithPreload()
                }
                true
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }

    /**
     * setIntent must come before parseIntent, which reads getIntent(). Every subscription, catalog
     * row and presenter of the old book is then dropped before initModels and observeViewModel
     * build them again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
        disposables.clear()
        contentShown = false
        adapter.items.clear()
        adapter.items.addAll(emptyList())
        adapter.notifyDataSetChanged()
        viewModel.disposables.dispose()
        catalogViewModel.disposables.dispose()
        reportViewModel.disposables?.clear()
        initModels()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_menu -> popupView.showBelow(toolbar)
        }
        // The result of super is returned even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The seconds since readStartTime plus one are reported: 4,200 ms gives 4 + 1 = 5. Pending
     * handler posts are removed so hideRunnable cannot fire while paused.
     */
    override fun onPause() {
        super.onPause()
        readTimer?.pause()
        val time1 = System.currentTimeMillis()
        val time2 = (time1 - readStartTime) / 1000
        viewModel.runChapterAction(time2.toInt() + 1)
        handler.removeCallbacksAndMessages(null)
        // Progress is saved only after content was shown, because it reads the presenter's current
        // chapter and the page view's position.
        if (contentShown) {

            val currentChapter = viewModel.requireCurrentChapter()
            val chapterId = currentChapter.id
            val chapterName = currentChapter.name
            val position = pageView.currentPosition

            viewModel.bookRepository.saveReadProgress(viewModel.bookId, chapterId, chapterName, position)

            showPostReadProgressJob(viewModel.bookId)
        }
        // Options are saved on every pause. onCreate reads them back through
        // OptionStore.loadOptions.
        OptionStore.saveOptions(this, layout.option)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            readReportReceiver
        )
    }

    /**
     * Restarts reading time and the five-minute hideRunnable. It also registers
     * readReportReceiver, which pairs with the unregister in onPause, so the receiver only listens
     * while the screen is in front.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.impl.setDarkStatusIcon(window, false)
        readTimer?.start()
        readStartTime = System.currentTimeMillis()
        handler.postDelayed(hideRunnable, 1000 * 60 * 5.toLong())
        if (isControllerHidden()) {
            ToastUtils.hideSystemUi(window.decorView)
        } else {
            controllerView.bringToFront()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            readReportReceiver,
            IntentFilter("elritix.intent.action.READ_REPORT")
        )
        // Subscribe info is refreshed on each resume for a logged-in user, which covers purchases
        // made on other screens.
        if (viewModel.isLoggedIn()) {
            viewModel.refreshSubscribeInfo()
        }
    }

    /**
     * True when the current chapter has no next chapter, that is, at the last chapter.
     */
    override fun isAnimating() = viewModel.requireCurrentChapter().nextChapter == null

    /**
     * Loads the previous chapter. It is skipped while the loading indicator is up, so only one
     * such load runs at a time. When the previous chapter has vip 1 and the user is logged out, it
     * opens login and stops. The disposable joins the presenter's set, so onDestroy or onNewIntent
     * cuts it.
     */
    override fun hideControls() {
        if (progressIndicator.isShown) return
        val prevChapter = viewModel.requireCurrentChapter().prevChapter
        prevChapter?.let {
            if (it.vip == 1) {
                if (viewModel.isLoggedIn()) {
                } else {
                    LoginActivity.start(this)
                    return
                }
            }
            setLoading(true)
            loadDirection = -1
            viewModel.getChapter2(it.id, false, -1, -1)
                .subscribe()
                .let { viewModel.disposables.add(it) }
        }
    }

    /**
     * Preloads the next chapter quietly. There is no indicator and no login prompt for a vip 1
     * chapter when logged out, and errors are turned into completion so nothing surfaces.
     * handleContent calls this after each current page is set.
     */
    override fun showControls() {
        viewModel.requireCurrentChapter().nextChapter
            ?.let {
                if (it.vip == 1) {
                    if (viewModel.isLoggedIn()) {
                    } else {
                        return
                    }
                }
                viewModel.getChapter(it.id, viewModel.autoBuy)
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
                    .let { viewModel.disposables.add(it) }
            }
    }

    /**
     * Mirrors hideControls in the forward direction, with loadDirection 1 and getChapter2 given 1.
     * It has the same indicator gate and the same login gate for a vip 1 chapter.
     */
    override fun release() {
        if (progressIndicator.isShown) return
        val nextChapter = viewModel.requireCurrentChapter().nextChapter
        nextChapter?.let {
            if (it.vip == 1) {
                if (viewModel.isLoggedIn()) {
                } else {
                    LoginActivity.start(this)
                    return
                }
            }
            setLoading(true)
            loadDirection = 1
            viewModel.getChapter2(it.id, false, -1, 1)
                .subscribe()
                .let { viewModel.disposables.add(it) }
        }
    }

    /**
     * True at the first chapter, where no previous chapter exists.
     */
    override fun isPlaying() = viewModel.requireCurrentChapter().prevChapter == null

    /**
     * The indicator's visibility doubles as the busy flag read by isLoading, hideControls and
     * release.
     */
    fun setLoading(show: Boolean) {
        progressIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isLoading(): Boolean = progressIndicator.visibility == View.VISIBLE

    /**
     * A read log points the next chapter load at the chapter it records.
     */
    fun showReadLog(log: ReadLog) {
        chapterPosition = log.chapterId
    }

    /**
     * Request 100 clears the indicator and retries the load in loadDirection. The login result
     * refreshes subscribe info and restores full screen if the panels are hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            //loading progress.
            setLoading(false)
            loadChapter()
        } else if (requestCode == loginRequestCode) {
            viewModel.refreshSubscribeInfo()
            if (isControllerHidden()) {
                ToastUtils.hideSystemUi(window.decorView)
            }
        }
    }

    /**
     * When focus returns, for example after a dialog closes, the system bars are hidden again if
     * the panels are hidden.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (isControllerHidden()) {
                ToastUtils.hideSystemUi(window.decorView)
            }
        }
    }

    private fun isControllerHidden(): Boolean {
        return !controllerView.isPanelVisible()
    }

    /**
     * isLast becomes 1 or 0 for the fragment. The same flag and chapter id go to
     * BatchSubscribeCallback.
     */
    fun showBatchSubscribe(chapterId: Int, isLast: Boolean) {
        val fragment = BatchSubscribeFragment.newInstance(bookId, chapterId, if (isLast) 1 else 0)
        fragment.callback = BatchSubscribeCallback(this, isLast, chapterId)
        fragment.show(supportFragmentManager, "")
    }

    /**
     * refreshSubscribeInfo runs at once, before login returns. onActivityResult refreshes again
     * when loginRequestCode comes back.
     */
    fun loginAndRefresh() {
        LoginActivity.startForResult(this, loginRequestCode)
        viewModel.refreshSubscribeInfo()
    }

    /**
     * Applies the book info to the catalog header and the buy button, seeds chapterPosition,
     * starts the cover load, and uploads a reading report.
     */
    fun setupBook(bookInfo: ReadingHistory) {
        book = bookInfo
        // The category is converted to simplified Chinese only for the logged event. typeView
        // shows the unconverted text.
        val category = ChineseConverter.SIMPLIFIED.convert(bookInfo.book.category)
        AnalyticsLogger.logEvent(category)
        isSubscribed = bookInfo.downloaded
        "book.book.wholeSubscribe" + viewModel.subscribed
        // The buy view appears only when the presenter reports neither a valid subscription nor
        // subscribed.
        if (!viewModel.isSubscriptionValid() && !viewModel.subscribed) {
            buyView.visibility = View.VISIBLE
        } else {
            buyView.visibility = View.GONE
        }
        statusLayout.setLoadingHint(getString(R.string.hint_request_content))
        titleView.text = "\u300a" + bookInfo.book.name + "\u300b"
        chapterSizeView.text = getString(R.string.reader_boook_count, bookInfo.book.chapterCount)
        typeView.text = bookInfo.book.category
        pageView.setCoverItem(bookInfo.book)
        // without a requested chapter, continue from the book's last read chapter
        var startChapterId = chapterId
        // Launched with chapter 0 and lastReadChapterId 57, the first load targets 57. A positive
        // launch chapter always wins.
        if (startChapterId <= 0) {
            startChapterId = book.lastReadChapterId
        }
        chapterPosition = startChapterId
        // On a 1080 px wide screen the target gets 1080, 540 and 540 * 4 / 3 = 720.
        val coverUrl = bookInfo.book.coverInfo?.vert ?: ""
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val halfWidth = widthPixels / 2
        Glide.with(this).asBitmap().load(coverUrl).fitCenter().placeholder(R.drawable.default_cover)
            .into(CoverImageTarget(this, widthPixels, halfWidth, halfWidth * 4 / 3))
        reportViewModel.uploadReport()
    }

    /**
     * Runs when the catalog is delivered. An empty list shows an error toast but still replaces
     * the items. The list then scrolls to the current chapter (row 0 if it is absent), and
     * subscription info is requested.
     */
    fun applyCatalog(catalogs: MutableList<NovelChapter>) {
        if (needReload) {
            //reload book entry.
            start(this, bookId, 0, false)
        } else {
            if (catalogs.isEmpty())
                ToastUtils.showToast(this, getString(R.string.hint_directory_error))

            adapter.setItems(catalogs)
            val position = indexOfChapter(viewModel.requireCurrentChapter().id)
            indexList.setSelection(position)
            catalogViewModel.subscribeBook()
        }
    }

    /**
     * Raises the indicator first; handleContent or an error path clears it. Directions -1 and 1 go
     * through getChapter2 and the presenter keeps the disposable; 0 goes through loadChapter at
     * offset 0.
     */
    fun loadChapterById(chapterId: Int, loadNow: Boolean) {
        setLoading(true)
        when (loadDirection) {
            -1 -> {
                viewModel.getChapter2(chapterId, loadNow, -1, -1).subscribe()
                    .let { viewModel.disposables.add(it) }
            }
            0 -> {
                viewModel.loadChapter(chapterId, 0, loadNow)
            }
            1 -> {
                viewModel.getChapter2(chapterId, loadNow, -1, 1).subscribe()
                    .let { viewModel.disposables.add(it) }
            }
            else -> {

            }
        }
    }

    /**
     * Only textChanged repaints the catalog colours and the status background. dressup and
     * disableTips are not read here.
     */
    override fun onOptionsChanged(textChanged: Boolean, dressup: Boolean, disableTips: Boolean) {
        if (textChanged) {
            adapter.nightMode = layout.option.isNightMode
            val themeBackground = layout.option.theme.getBackground(this, true)
            if (layout.option.isNightMode) {
                indexArea.setBackgroundColor(Color.parseColor("#222123"))
                downloadLayout.setBackgroundColor(Color.parseColor("#222123"))
                sortView.setBackgroundColor(Color.parseColor("#222123"))
                sortTextView.setTextColor(Color.parseColor("#979697"))
                downloadButton.setTextColor(Color.parseColor("#979697"))
                titleLine.setBackgroundColor(Color.parseColor("#000000"))
                buttonLine.setBackgroundColor(Color.parseColor("#000000"))
                titleView.setTextColor(Color.parseColor("#979697"))
                chapterSizeView.setTextColor(Color.parseColor("#888888"))
                typeView.setTextColor(Color.parseColor("#888888"))
            } else {
                indexArea.setBackgroundColor(Color.parseColor("#FFFFFF"))
                downloadLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                sortView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                sortTextView.setTextColor(Color.parseColor("#333333"))
                downloadButton.setTextColor(Color.parseColor("#666666"))
                titleLine.setBackgroundColor(Color.parseColor("#BDBDBD"))
                buttonLine.setBackgroundColor(Color.parseColor("#BDBDBD"))
                titleView.setTextColor(Color.parseColor("#333333"))
                chapterSizeView.setTextColor(Color.parseColor("#666666"))
                typeView.setTextColor(Color.parseColor("#333333"))
            }

            statusLayout.background = themeBackground
        }
    }

    /**
     * A Loading state starts the jump to chapterPosition. An Error hides the indicator and shows a
     * message built from its code and text. Other states are ignored.
     */
    fun handleResource(result: ComponentResource<Boolean>) {
        val status = result.state
        when (status) {
            ResourceState.Loading -> {
                jumpToChapter(chapterPosition)
            }
            is ResourceState.Error -> {
                setLoading(false)
                ToastUtils.showToast(this, ErrorMessages.getMessage(this, ViewState.Failure(status.code, status.message)))
            }
            else -> {
            }
        }
    }


    /**
     * Pages are laid out with the current TextLayout before the page view gets them. The direction
     * picks the slot: -1 previous, 0 current, 1 next. Every direction marks contentShown.
     */
    fun handleContent(item: ContentItem) {
        item.chapterItem.layoutPages(layout)
        val content = item.chapterItem
        setLoading(false)
        statusLayout.setStatus(3)
        val codeLoadPre = item.direction
        val progress = item.position.toLong()
        val nextExists = item.autoFlip

        contentShown = true

        when (codeLoadPre) {
            -1 -> {
                pageView.setPrevPage(content, nextExists)
            }
            0 -> {
                chapterPosition = 0
                // On the first open of the book's first chapter at position 0, -1 is passed
                // instead of 0. With first true, progress 0 and firstLoad true, the view gets -1.
                // Any later load, or any other chapter, passes progress unchanged.
                pageView.setCurrentPage(content, if (content.first
                    && progress == 0L && firstLoad) -1 else progress)
                if (content.first && progress == 0L && firstLoad) {
                    firstLoad = false
                }
                controllerView.setPageIndicator(content.title)
                adapter.setSelectedId(content.id)
                // After a current chapter lands, showControls preloads the next one.
                showControls()
            }
            1 -> {
                pageView.setNextPage(content, nextExists)
            }
            else -> {

            }
        }
    }

    /**
     * Loading shows the full status screen, Idle only hides the indicator, and Failure branches on
     * its code.
     */
    fun handlePageState(it: ViewState) {
        when (it) {
            is ViewState.Loading -> {
                statusLayout.setStatus(0)
                statusLayout.setLoadingHint(getString(R.string.hint_request_book_info))
            }
            is ViewState.Idle -> {
                //loading progress.
                setLoading(false)
            }
            is ViewState.Failure -> {
                println("setupPageState:${it.code}")
                when (it.code) {
                    // Codes 9008 and 9006 retry the load in loadDirection; 9006 first pushes false
                    // into loadingSubject.
                    9008 -> {
                        loadChapter()
                    }
                    9006 -> {
                        viewModel.loadingSubject.onNext(false)
                        loadChapter()
                    }
                    6003 -> {
                        // For code 6003 the server's message is shown, and LoadingStateRunnable is
                        // handed to the toast helper.
                        ToastUtils.showToast(
                            this, it.message,
                            LoadingStateRunnable(this)
                        )
                    }
                    else -> {
                        //loading progress.
                        setLoading(false)

                        // The full-screen error status appears only before any content has shown.
                        // After that the page stays and only a toast appears.
                        if (!contentShown)
                            statusLayout.setStatus(2)
                        ToastUtils.showToast(
                            this,
                            ErrorMessages.getMessage(this, it)
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    fun showSubscribeDialog(it: ChapterSubscribeInfo) {
        println("SubscribeState:\u5355\u7ae0\u8ba2\u9605")

        // The dialog's flag is true only when the load is not backwards and the type is not 4.
        // loadDirection 1 with type 2 gives true; loadDirection -1, or type 4, gives false.
        val direction = loadDirection != -1
        val simple = it.type != 4

        val subscribeDialog = SubscribeDialog(
            this, bookId, it.id,
            direction && simple
        )
        subscribeDialog.subscribeInfo = it
        subscribeDialog.listener = ChapterLoadCallback(this, it)
        subscribeDialog.setOnCancelListener(CancelDialogListener(this))
        subscribeDialog.show()
    }

    private fun onSubscribeRecord(record: BookSubscription) {}

    /**
     * Restores full screen when the panels are hidden, then loads at once in the current
     * loadDirection.
     */
    private fun jumpToChapter(position: Int) {
        if (isControllerHidden()) {
            ToastUtils.hideSystemUi(window.decorView)
        }
        loadChapterById(position, true)
    }

    fun showToast(message: String) {
        ToastUtils.showToast(
            this,
            message
        )
    }

    /**
     * Reads the service's state for this book. State 1 disables the button with the downloading
     * label, and any other state enables it. Needs downloadBinder to be set.
     */
    fun updateDownloadButton() {
        downloadBinder!!.let {
            when (it.getStateForBook(bookId)) {
                1 -> {
                    //Downloading
                    downloadButton.setEnabled(false)
                    downloadButton.setText(getString(R.string.downloading_novel))
                }
                else -> {
                    //not downloading
                    downloadButton.setEnabled(true)
                    downloadButton.setText(getString(R.string.download))
                }
            }
        }
    }

    /**
     * The bar's max is chapterCount - 1: with 50 chapters the max is 49. State 2 fills the bar to
     * 49, relabels the button, stops clicks and hides the bar. State 1 shows downloadedCount. Any
     * other state only makes the bar visible.
     */
    private fun updateDownloadProgress(downloadedCount: Int, chapterCount: Int) {
        downloadBinder!!.let {
            val state = it.getStateForBook(bookId)
            downloadProgress.setMax(chapterCount - 1)
            downloadProgress.setVisibility(View.VISIBLE)
            when (state) {
                1 -> {
                    downloadProgress.setVisibility(View.VISIBLE)
                    downloadProgress.setProgress(downloadedCount)
                    downloadButton.setText(getString(R.string.downloading_novel))
                    downloadButton.setTextColor(Color.parseColor("#43C334"))
                }
                2 -> {
                    //download complete
                    downloadProgress.setProgress(chapterCount - 1)
                    downloadButton.setText(getString(R.string.download_complete))
                    downloadButton.setTextColor(Color.parseColor("#666666"))
                    downloadButton.setClickable(false)
                    downloadProgress.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    /**
     * Marks the first unread catalog row with this id as read and recolours its on-screen row
     * directly, without notifying the adapter. Rows already read are skipped.
     */
    private fun highlightChapter(chapterId: Int) {
       val items = adapter.items
        if (items != null && items.size > 0) {
            for ((index, c) in items.withIndex()) {
                if (!c.read && c.id == chapterId) {
                    c.read = true
                    var firstVisiblePosition: Int = indexList.getFirstVisiblePosition()
                    // The row view sits at index minus the first visible position: index 12 with
                    // row 8 first visible is child 4. An off-screen row gives null, so only the
                    // read flag changes.
                    var childAt: View? = indexList.getChildAt(index - firstVisiblePosition)
                    var tag: ReaderIndexAdapter.IndexViewHolder?
                    if (childAt != null) {
                        tag = (childAt.tag as ReaderIndexAdapter.IndexViewHolder?) ?: return
                        tag.title.setTextColor(Color.parseColor("#333333"))
                    }
                    return
                }
            }
        }
    }

    private fun setWindowBrightness(value: Int) {
        ToastUtils.setBrightness(window, value)
    }

    /**
     * Runs the default back handling directly, skipping the bookshelf dialog check in
     * onBackPressed.
     */
    fun callSuperOnBackPressed() {
        super.onBackPressed()
    }
}
