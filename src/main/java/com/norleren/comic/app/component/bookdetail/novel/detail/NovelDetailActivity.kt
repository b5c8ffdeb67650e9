/*
 * Shows one novel's detail screen. onCreate resolves a book id from the launch intent, wires the
 * views, and turns each click into an RxJava stream. onAttachedToWindow then starts the
 * presenter's loads for the book, reading history, comments, recommendations and user, and hands
 * each result to an observer that is given the presenter. onCreate subscribes to the presenter's
 * subjects so that setupBook, bindComments, addRelatedBooks, updateBookState and showMessage
 * update the views. The companion exposes private members to the click consumers and predicates,
 * and onDestroy releases both disposable sets.
 */
package com.norleren.comic.app.component.bookdetail.novel.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.commit.DetailCommentListFragment
import analytics.AnalyticsLogger
import com.norleren.comic.app.widget.ExpandableFieryTextView
import com.norleren.comic.cache.model.CommentList
import app.comic.data.CommentRepositoryImpl as CommentDataRepository
import app.comic.data.UserRepository
import app.download.ui.DownloadChoiceDialog
import app.model.Book
import app.model.ReadingHistory
import app.model.User
import app.model.BookGroup as RelatedBooks
import app.data.mapper.ComicRepository as RemoteImpl
import com.dalnetec.i18n.app.R
import app.novel.detail.binding.BookDetailMultiAdapter
import app.novel.detail.binding.BookLoadObserver
import app.novel.detail.binding.BookSaveObserver
import app.novel.detail.binding.CommentListErrorMapper
import app.novel.detail.binding.CommentListObserver
import app.novel.detail.binding.ErrorTipObserver
import app.novel.detail.binding.ItemClickHandler
import app.novel.detail.binding.NovelDetailCloseClick
import app.novel.detail.binding.NovelDetailPresenter
import app.novel.detail.binding.NovelDetailScrollListener
import app.novel.detail.binding.NovelDetailUnitObserver
import app.novel.detail.binding.PageInfoObserver
import app.novel.detail.binding.PresenterFactory
import app.novel.detail.binding.TabIndicatorAdapter
import app.comic.data.CommentListModelMapper
import app.comic.data.CommentListPassThrough
import app.text.StringHelper
import app.reader.util.ReaderPrefs
import unnamed.LoginRequiredPredicate
import unnamed.NovelDetailActionConsumer
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ResponseConsumer
import java.util.ArrayList
import java.util.regex.Pattern
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jakewharton.rxbinding3.view.clicks

class NovelDetailActivity : AppCompatActivity() {

  /**
   * Every view below is looked up on first access, so none may be touched before setContentView in
   * onCreate.
   */
  private val mViewTitle: TextView by lazy { findViewById<TextView>(R.id.view_title) }
  private val mViewCover: ImageView by lazy { findViewById<ImageView>(R.id.view_cover) }
  private val mViewStatus: TextView by lazy { findViewById<TextView>(R.id.view_status) }
  private val mViewCategory: TextView by lazy { findViewById<TextView>(R.id.view_category) }
  private val mViewLatestChapter: TextView by lazy { findViewById<TextView>(R.id.view_content) }
  private val mViewAdd: TextView by lazy { findViewById<TextView>(R.id.view_add) }
  private val mViewRead: TextView by lazy { findViewById<TextView>(R.id.view_read) }
  private val mViewDownLoad: TextView by lazy { findViewById<TextView>(R.id.view_down_load) }
  private val mViewIndex: View by lazy { findViewById<View>(R.id.view_index) }
  private val mViewDesc: ExpandableFieryTextView by lazy { findViewById<ExpandableFieryTextView>(R.id.view_desc) }
  private val mViewDescArrow: ImageView by lazy { findViewById<ImageView>(R.id.view_desc_arrow) }
  private val mViewDescOut: View by lazy { findViewById<View>(R.id.view_desc_out) }
  private val mViewDescTip: TextView by lazy { findViewById<TextView>(R.id.view_desc_tip) }
  private val mReward: View by lazy { findViewById<View>(R.id.reward) }
  private val mShare: View by lazy { findViewById<View>(R.id.share) }
  private val mViewContainer: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.view_container) }
  private val mViewToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.view_toolbar) }
  private val mRatingBar: RatingBar by lazy { findViewById<RatingBar>(R.id.rating_bar) }
  private val mViewList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.view_list) }
  /**
   * Holds the UI subscriptions made in onCreate, apart from the presenter's own load
   * subscriptions.
   */
  private val mDisposable: CompositeDisposable by lazy { CompositeDisposable() }
  /**
   * PresenterFactory acts as the lazy initializer, so the presenter is built on first access with
   * this activity.
   */
  private val mViewModel: NovelDetailPresenter by lazy(PresenterFactory(this))
  private val mAdapter: BookDetailMultiAdapter by lazy { BookDetailMultiAdapter() }
  private val mViewCommentAll: View by lazy { findViewById<View>(R.id.view_all_comments) }
  private val mViewComment: LinearLayoutCompat by lazy { findViewById<LinearLayoutCompat>(R.id.view_comments) }
  private val mViewCommentTab: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.view_comment_tab) }
  /**
   * Assigned in onCreate before any subject is subscribed, so bindComments and switchCommentTab
   * can rely on it once data arrives.
   */
  private lateinit var mDetailCommentListFragment: DetailCommentListFragment
  /**
   * Stays null until setupBook runs, and shareBook and peekNovel read it.
   */
  var book: Book? = null
  private val tabTitles = ArrayList<String>()
  /**
   * Stays -1 when neither the extra nor the link yields an id, and showDownloadChoice then passes
   * -1 on.
   */
  private var bookId = -1
  /**
   * A two-int buffer that is reachable only through peekLocation.
   */
  val location = IntArray(2)

  /**
   * Loads start here rather than in onCreate, so the subject subscriptions made in onCreate
   * already exist when results arrive.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    //加载书籍、阅读记录、评论与推荐数据
    val viewModel = mViewModel
    viewModel.disposables.add(ToastUtils.observeReading(viewModel.bookRepo, viewModel.bookId)
      .doOnNext(ErrorTipObserver(viewModel))
      .subscribe())
    viewModel.disposables.add(ToastUtils.fetchBook(viewModel.bookRepo, viewModel.bookId)
      .doOnSuccess(BookLoadObserver(viewModel))
      .subscribe())
    // The casts assume the presenter holds these concrete repository types; any other type throws
    // ClassCastException here.
    val commentRepository = viewModel.commentRepo as CommentDataRepository
    val remoteComments = (commentRepository.factory.remote as RemoteImpl).provider.getApiService()
      .bookDetailComment(viewModel.bookId)
    // The remote comment request passes through both mappers in order and runs on the io
    // scheduler.
    val comments = StringHelper.withFactory(commentRepository.factory, remoteComments)
      .map(CommentListModelMapper)
      .map(CommentListPassThrough)
      .subscribeOn(Schedulers.io())
    viewModel.disposables.add(comments
      .onErrorReturn(CommentListErrorMapper)
      .doOnSuccess(CommentListObserver(viewModel))
      .subscribe())
    // With no stored "gender" preference the recommendations are requested with 1.
    val gender = ReaderPrefs.mPreferences.getInt("gender", 1)
    viewModel.disposables.add(viewModel.searchRepo.loadRecommend(gender, "book_detail")
      .doOnSuccess(PageInfoObserver(viewModel))
      .subscribe())
    // Only the book inside each reading record is passed to BookSaveObserver, and ignoreElements
    // keeps nothing but completion or error, so the stream exists for its side effect alone.
    viewModel.disposables.add(ToastUtils.observeReading(viewModel.bookRepo, viewModel.bookId).map { it.book }
      .doOnNext(BookSaveObserver(viewModel))
      .ignoreElements()
      .subscribe())
    viewModel.disposables.add((viewModel.userRepo as UserRepository).getUser()
      .doOnNext(ResponseConsumer<User>(0, viewModel))
      .doOnNext(ResponseConsumer<User>(1, viewModel))
      .subscribe())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fiery_book_detail_frag)

    // The local var shadows the Int field: the string is parsed into this.bookId on each branch
    // that finds an id.
    var bookId = intent.getStringExtra("book_id")

    if (bookId == null) {

      //没有传入id时 从链接中解析书籍id
      val uri = intent.data
      if (uri != null) {
        // Takes the first run of five or six digits anywhere in the link. For example,
        // ".../book/123456" yields 123456, and a seven-digit run "1234567" yields its first six
        // digits, 123456.
        val matcher = Pattern.compile("[0-9]{5,6}").matcher(uri.toString())
        if (matcher.find()) {
          bookId = matcher.group()
          this.bookId = Integer.parseInt(bookId)
        }
      }
    } else {
      //内部跳转 直接进入
      this.bookId = Integer.parseInt(bookId)
    }

    mViewToolbar.title = getString(R.string.book_detail)
    mViewToolbar.setNavigationOnClickListener(NovelDetailCloseClick(this))
    mViewList.layoutManager = GridLayoutManager(this, 3)
    mViewList.adapter = mAdapter
    // Keeps the grid from scrolling on its own inside the NestedScrollView, so the whole page
    // scrolls as one.
    mViewList.isNestedScrollingEnabled = false
    mViewAdd.isEnabled = true
    // The download button starts disabled, and its click stream below only fires while it is
    // enabled.
    mViewDownLoad.isEnabled = false

    mViewList.addOnItemTouchListener(ItemClickHandler(this))
    mViewContainer.setOnScrollChangeListener(NovelDetailScrollListener(this))
    // Must run before the fragment lookup is used, because it fills tabTitles and installs the
    // navigator that onPageSelected drives.
    initCommentTab()


    // The cast requires the layout's R.id.fragment to hold a DetailCommentListFragment; otherwise
    // onCreate throws.
    mDetailCommentListFragment = supportFragmentManager.findFragmentById(R.id.fragment) as DetailCommentListFragment
    mDisposable.add(StringHelper.subscribeOnIo(mViewModel.searchKeywordSubject.hide(), "mMessage.hide()")
      .subscribe(this::showMessage))
    mDisposable.add(StringHelper.subscribeOnIo(mViewModel.bookSubject.hide(), "mBook.hide()")
      .subscribe(this::setupBook))
    mDisposable.add(StringHelper.subscribeOnIo(mViewModel.commentsSubject.hide(), "mCommentsObserver.hide()")
      .subscribe(this::bindComments))
    mDisposable.add(StringHelper.subscribeOnIo(mViewModel.recommendSubject.hide(), "mRecommendBooksObserver.hide()")
      .subscribe(this::addRelatedBooks))
    mDisposable.add(StringHelper.subscribeOnIo(mViewModel.bookAndExtSubject.hide(), "mExtension.hide()")
      .subscribe(this::updateBookState))
    // The integer passed to NovelDetailActionConsumer chooses its action; the same class serves
    // every button below.
    mDisposable.add(mViewRead.clicks()
      .subscribe(NovelDetailActionConsumer(8, this)))

    // Clicks rejected by the login predicate are dropped; each click that passes runs consumer 0
    // and then consumer 1.
    mDisposable.add(mViewAdd.clicks()
      .filter(LoginRequiredPredicate(0, this))
      .doOnNext(NovelDetailActionConsumer(0, this))
      .subscribe(NovelDetailActionConsumer(1, this)))
    mDisposable.add(mViewDesc.clicks()
      .subscribe(NovelDetailActionConsumer(3, this)))
    mDisposable.add(mViewDescOut.clicks()
      .subscribe(NovelDetailActionConsumer(4, this)))
    mDisposable.add(mViewIndex.clicks()
      .subscribe(NovelDetailActionConsumer(6, this)))
    mDisposable.add(mReward.clicks()
      .subscribe(app.novel.detail.binding.NovelDetailLoadObserver(this)))
    mDisposable.add(mShare.clicks()
      .subscribe(NovelDetailActionConsumer(7, this)))
    mDisposable.add(mViewCommentAll.clicks()
      .subscribe(NovelDetailActionConsumer(2, this)))
    mDisposable.add(mViewComment.clicks()
      .subscribe(NovelDetailUnitObserver(this)))

    // Clicks move to the main thread before the login check and consumer 5 run.
    mDisposable.add(mViewDownLoad.clicks()
      .observeOn(AndroidSchedulers.mainThread())
      .filter(LoginRequiredPredicate(1, this))
      .doOnNext(NovelDetailActionConsumer(5, this))
      .subscribe())
  }


  override fun onDestroy() {
    super.onDestroy()
    // clear() disposes the UI subscriptions, while the presenter's set is disposed for good, so
    // any later add to it is disposed at once.
    mDisposable.clear()
    mViewModel.disposables.dispose()
  }

  /**
   * Index 0 shows recommended comments and any other index shows the latest. The tab indicator
   * moves even when no comment list has arrived yet, and in that case the fragment is left
   * unchanged.
   */
  fun switchCommentTab(index: Int) {
    mViewCommentTab.onPageSelected(index)
    val commentList = mViewModel.commentsSubject.value
    if (commentList != null) {
      if (index == 0) {
        mDetailCommentListFragment.setComments(commentList.recommendComment)
      } else {
        mDetailCommentListFragment.setComments(commentList.latestComment)
      }
    }
  }

  /**
   * The action runs only when the presenter reports loaded; otherwise the login screen opens and
   * the action is dropped rather than queued.
   */
  fun checkLogin(action: () -> Unit) {
    if (mViewModel.loaded) {
      action()
    } else {
      LoginActivity.start(this)
    }
  }

  fun shareBook() {
    // Does nothing until setupBook has stored a book.
    book?.let {
      AnalyticsLogger.logShare()
      ToastUtils.share(this, getString(R.string.share), getString(R.string.share_novel_message, it.name))
    }
  }

  private fun showMessage(message: String) {
    ToastUtils.showToast(applicationContext, message)
  }

  // The view model and the message toast under the names the login predicate uses.
  val viewModel: NovelDetailPresenter get() = mViewModel

  fun showToast(message: String) = showMessage(message)

  /**
   * Stores the book first, so that sharing and the companion accessors see the latest book.
   */
  fun setupBook(book: Book) {
    this.book = book
    mViewTitle.text = book.name
    mViewCategory.text = book.category
    // Maps the raw score onto the bar as score/2000 + 3, so a score of 0 gives 3.0 and a score of
    // 2000 gives 4.0.
    mRatingBar.rating = book.score / 2000.0f + 3
    DateUtils.getRelativeTimeSpanString(book.updateTime * 1000L)
    val status = SpannableStringBuilder()
    // Builds text such as "<status label> | <word count>", where the label depends on whether
    // status is 1 and the count is formatted by ToastUtils.formatCount.
    status.append(StringBuilder()
      .append(getString(if (book.status == 1) R.string.book_publishing_briefness else R.string.book_finished_briefness))
      .append(" | ")
      .append(String.format(getString(R.string.detail_word_count), ToastUtils.formatCount(book.wordCount)))
      .toString())
    // Colors only the first two characters, which fall inside the status label.
    status.setSpan(ForegroundColorSpan(Color.parseColor("#6EC138")), 0, 2, 34)
    mViewStatus.text = status

    // The default cover serves as both placeholder and error image, and the cover cross-fades in
    // once loaded.
    val request = ImageLoader.with(this)
      .load(book.coverInfo?.vert)
      .apply(RequestOptions.errorOf(R.drawable.default_cover).placeholder(R.drawable.default_cover))
    val transitionOptions = DrawableTransitionOptions()
    transitionOptions.crossFade()
    request.transition(transitionOptions)
    request.into(mViewCover)

    // A status of 1 shows the latest chapter name; any other status shows the chapter count.
    if (book.status == 1) {
      mViewLatestChapter.text = String.format(getString(R.string.detail_update_progress), book.latestChapterName)
    } else {
      mViewLatestChapter.text = String.format(getString(R.string.detail_complete_and_count), book.chapterCount)
    }
    // The arrow, tip and outer views are handed over before the text is set, so the expandable
    // text can drive them. An empty intro is replaced by the placeholder string.
    mViewDesc.setArrowView(mViewDescArrow)
    mViewDesc.setTipView(mViewDescTip)
    mViewDesc.setOutView(mViewDescOut)
    mViewDesc.setText(if (book.intro.isEmpty()) getString(R.string.detail_no_intro) else book.intro)
    if (book.label.isNotEmpty()) {
      val label = book.label
    }
  }

  /**
   * Prefers recommended comments (tab 0), falls back to latest (tab 1), and when both are null or
   * empty it only selects tab 0 and leaves the fragment's list as it was.
   */
  fun bindComments(commentList: CommentList) {
    //有推荐数据
    if (!commentList.recommendComment.isNullOrEmpty()) {
      mViewCommentTab.onPageSelected(0)
      mDetailCommentListFragment.setComments(commentList.recommendComment!!)
    } else if (!commentList.latestComment.isNullOrEmpty()) {//推荐数据没有 最新有数据
      mViewCommentTab.onPageSelected(1)
      mDetailCommentListFragment.setComments(commentList.latestComment)
    } else //都没有数据
      mViewCommentTab.onPageSelected(0)
  }

  /**
   * 初始化评论tab
   */
  private fun initCommentTab() {
    // Each title is padded with two spaces on each side. Tab 0 is "recommend" and tab 1 is
    // "latest", the same order that switchCommentTab and bindComments assume.
    tabTitles.add(StringBuilder().append("  ").append(getString(R.string.comment_tab_recommend)).append("  ").toString())
    tabTitles.add(StringBuilder().append("  ").append(getString(R.string.comment_tab_latest)).append("  ").toString())
    val commonNavigator = CommonNavigator(this)
    commonNavigator.setAdapter(TabIndicatorAdapter(this))
    mViewCommentTab.setNavigator(commonNavigator)

  }

  /**
   * A downloaded book without auto-buy disables the add button. The other branch only re-enables
   * the button and leaves its text unchanged, so an "already added" label set earlier remains.
   */
  fun updateBookState(readingHistory: ReadingHistory) {
    if (readingHistory.downloaded && !readingHistory.autoBuy) {
      showAlreadyAdded()
    } else {
      mViewAdd.isEnabled = true
    }

    // An empty last-read chapter title means reading has not begun, so the button offers to start;
    // otherwise it offers to continue.
    mViewRead.text = getString(if (readingHistory.lastReadChapterTitle.isEmpty()) R.string.start_reading else R.string.continue_reading)
  }

  private fun showAlreadyAdded() {
    mViewAdd.text = getString(R.string.detail_already_detail)
    mViewAdd.isEnabled = false
  }

  fun refreshUi() {
  }

  fun addRelatedBooks(bookList: RelatedBooks) {
    // Cover items carry their 0-based position in the group.
    val headers = bookList.data.mapIndexed { index, it -> BookDetailMultiAdapter.CoverItem(index, it) }
    // An empty group adds nothing. A group of 3 books appends 4 entries, a title item followed by
    // 3 covers, and addData appends, so each emission adds another section.
    if (bookList.data.isEmpty().not()) {
      val books = arrayListOf<MultiItemEntity>(BookDetailMultiAdapter.TitleItem(bookList.name)).apply { addAll(headers) }
      mAdapter.addData(books)
    }
  }

  // Opens the chapter choice of the download dialog at the last read chapter.
  private fun showDownloadChoice() {
    // Uses the last read chapter from the latest reading record, or 0 when no record has been
    // emitted yet.
    DownloadChoiceDialog.newInstance(bookId, mViewModel.bookAndExtSubject.value?.lastReadChapterId ?: 0)
      .showDialog(supportFragmentManager)
  }

  companion object {
    // The launcher as the Java callers name it (NovelDetailActivity.launcher.start).
    @JvmField
    val launcher = this

    // Accessors for the click consumers and predicates that work on this screen.
    @JvmStatic
    fun refreshAlreadyAdded(activity: NovelDetailActivity) = activity.showAlreadyAdded()
    @JvmStatic
    fun peekViewModel(activity: NovelDetailActivity) = activity.mViewModel
    @JvmStatic
    fun peekNovel(activity: NovelDetailActivity) = activity.book
    @JvmStatic
    fun peekDescView(activity: NovelDetailActivity) = activity.mViewDesc
    @JvmStatic
    fun handleNavigationClick(activity: NovelDetailActivity) = activity.showDownloadChoice()
    @JvmStatic
    fun shareNovel(activity: NovelDetailActivity) = activity.shareBook()
    @JvmStatic
    fun peekBookId(activity: NovelDetailActivity) = activity.bookId
    @JvmStatic
    fun peekTitleView(activity: NovelDetailActivity) = activity.mViewTitle
    @JvmStatic
    fun peekLocation(activity: NovelDetailActivity) = activity.location
    @JvmStatic
    fun peekToolbar(activity: NovelDetailActivity) = activity.mViewToolbar
    @JvmStatic
    fun peekTabTitles(activity: NovelDetailActivity): List<String> = activity.tabTitles
    @JvmStatic
    fun runIfLoggedIn(activity: NovelDetailActivity, action: () -> Unit) = activity.checkLogin(action)
    @JvmStatic
    fun selectCommentTab(activity: NovelDetailActivity, index: Int) = activity.switchCommentTab(index)

    @JvmStatic
    fun start(context: Context, bookId: Int) {
      val i = Intent(context, NovelDetailActivity::class.java)
      i.putExtra("book_id", bookId.toString())
      context.startActivity(i)
    }
  }
}
