/*
 * Shows one book's detail screen: cover, title, label, description, action buttons and a list of
 * rows below them. onCreate takes the book id from the launch extra or from the link's last path
 * segment, wires the views, and subscribes to the presenter's subjects so each emission updates
 * the views on the main thread. onAttachedToWindow starts the presenter's loading chain and a
 * query on the local book store, and hands their results to the presenter's consumers and
 * forwarder. Button clicks go to BookDetailConsumer with an integer code and the activity.
 * onDestroy clears both subscription sets.
 */
package com.norleren.comic.app.component.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.component.authorization.LoginActivity
import app.cache.repository.BookCursorMapper
import app.cache.repository.BookItemConverter
import app.cache.repository.CacheRepository
import com.norleren.comic.cache.sqlite.BookStore
import app.comic.data.ComicDetailMapper
import app.comic.data.LocalRepositoryImpl
import app.model.Book
import app.model.ReadingHistory
import app.bookdetail.*
import app.presenter.error.BookDetailPresenter
import app.presenter.error.CatalogConsumer
import app.presenter.error.DetailFetchFunction
import app.presenter.error.DetailInfoConsumer
import app.presenter.error.DetailResultConsumer
import app.presenter.error.DetailResultForwarder
import app.presenter.error.ErrorMessageConsumer
import app.presenter.error.RecommendFetchFunction
import com.dalnetec.i18n.app.R
import com.google.android.material.appbar.AppBarLayout
import app.util.ImageLoader
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.BookDetailConsumer
import elritix.io.component.widget.ExpandableTextView
import elritix.io.component.widget.IconTextView
import java.util.regex.Pattern
import com.jakewharton.rxbinding3.view.clicks

class BookDetailActivity : AppCompatActivity() {

  /**
   * Each view is looked up on first use, so none may be read before setContentView in onCreate.
   */
  private val mViewToolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
  private val mCollapsingToolbar by lazy { findViewById<Toolbar>(R.id.collapsing_toolbar) }
  private val mViewList by lazy { findViewById<RecyclerView>(R.id.list) }
  private val mViewDesc by lazy { findViewById<ExpandableTextView>(R.id.desc) }
  private val mViewShare by lazy { findViewById<ImageView>(R.id.image_share) }
  private val mViewDescTip by lazy { findViewById<ImageView>(R.id.icon_tip) }
  private val mViewCategory by lazy { findViewById<TextView>(R.id.category) }
  private val mViewIndex: View by lazy { findViewById<View>(R.id.index) }
  private val mViewCover by lazy { findViewById<ImageView>(R.id.cover) }
  private val mViewAdd by lazy { findViewById<TextView>(R.id.text_add) }
  private val mViewDownLoad by lazy { findViewById<TextView>(R.id.text_download) }
  private val mViewContainer by lazy { findViewById<NestedScrollView>(R.id.container) }
  private val mViewTitle by lazy { findViewById<TextView>(R.id.title) }
  private val mViewRead by lazy { findViewById<IconTextView>(R.id.text_read) }
  private val mAppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar) }
  private val mAdapter by lazy(AdapterFactory)
  private val mLayoutManager by lazy(GridLayoutManagerFactory(this))
  private val mViewModel by lazy(PresenterFactory(this))
  /**
   * Holds the view subscriptions made in onCreate; the presenter keeps its own set for the loading
   * started in onAttachedToWindow, and onDestroy clears both.
   */
  private val disposables = CompositeDisposable()
  /**
   * -1 means no id was found; onCreate keeps it when neither the extra nor the link yields digits.
   */
  private var bookId: Int = -1
  /**
   * Set by bindBookDetail; until then shareBook and markAlreadyOnShelf do nothing.
   */
  private var bookDetail: Book? = null

  companion object ActivityLauncher {
    // The launcher as the Java callers name it (BookDetailActivity.launcher.start).
    @JvmField
    val launcher = this

    /**
     * The id travels as a string extra and onCreate parses it back with toInt, so both sides must
     * keep the same key and type.
     */
    @JvmStatic
    fun start(context: Context, bookId: Int) {
      val starter = Intent(context, BookDetailActivity::class.java)
      starter.putExtra("book_id", bookId.toString())
      context.startActivity(starter)
    }

    // Accessors for the click consumers and listeners that work on this screen.
    @JvmStatic
    fun getViewModel(activity: BookDetailActivity) = activity.viewModel
    @JvmStatic
    fun getBookDetail(activity: BookDetailActivity) = activity.bookDetail
    @JvmStatic
    fun getBookId(activity: BookDetailActivity) = activity.bookId
    @JvmStatic
    fun getViewDesc(activity: BookDetailActivity) = activity.mViewDesc
    @JvmStatic
    fun markAlreadyOnShelf(activity: BookDetailActivity) = activity.markAlreadyOnShelf()
    @JvmStatic
    fun shareBook(activity: BookDetailActivity) = activity.shareBook()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_book_detail)

    // Example: an extra of "42" gives 42; with no extra the value stays -1 and the link below is
    // tried.
    bookId = intent.getStringExtra("book_id")?.toInt() ?: -1

    if (bookId == -1) {
      val uri = intent.data
      // find takes the first run of digits, at most six long: a last segment "comic-123" yields
      // 123 and "1234567" yields 123456; with no match bookId stays -1.
      val pattern = Pattern.compile("[0-9]{1,6}") //小说id 1--999999
      val matcher = pattern.matcher(uri?.lastPathSegment ?: "")
      if (matcher.find()) {
        bookId = matcher.group().toInt()
      }
    }
    mViewToolbar.title = ""
    mViewToolbar.setNavigationOnClickListener {
      shareBook()
    }
    setSupportActionBar(mViewToolbar)



    // Download stays disabled until bindBookDetail has a book to show.
    mViewDownLoad.isEnabled = false

    mViewList.isNestedScrollingEnabled = false
    // The layout manager and adapter are set here, before the subscriptions below can add rows to
    // mAdapter.
    mViewList.layoutManager = mLayoutManager
    mViewList.adapter = mAdapter
    mAppBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))


    mViewList.addOnItemTouchListener(CommentItemClickListener(this))
    mViewList.addOnItemTouchListener(BookDetailItemClick(this))
    mViewList.addItemDecoration(GridSpacingDecoration(this))

    // Each presenter stream is observed on the main thread because its consumers change views;
    // every subscription goes into disposables so onDestroy can end it.
    disposables.add(viewModel.errorSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionConsumer(ShowMessageFunction(this))))

    disposables.add(viewModel.detailResultSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionConsumer(SetupBookFunction(this))))

    disposables.add(viewModel.titleSubject
        .asObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ToastFinishObserver<String>(this)))

    // map runs before observeOn, so CatalogItemMapper works on whatever thread emits, and only
    // ShowRecommendFunction runs on the main thread.
    disposables.add(viewModel.bookDetailSubject
        .asObservable
        .map(CatalogItemMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionConsumer(ShowRecommendFunction(this))))

    disposables.add(viewModel.chapterListSubject
        .asObservable
        .map(RecommendItemMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FunctionConsumer(SetupListFunction(this))))

    // Each click stream passes a different integer code, together with this activity, to
    // BookDetailConsumer.
    disposables.add(mViewRead.clicks().subscribe(BookDetailConsumer(5, this)))
    // Add clicks that pass LoginCheckPredicate run the code-0 consumer first, then the code-1
    // consumer; clicks it rejects reach neither.
    disposables.add(mViewAdd.clicks().filter(LoginCheckPredicate(this)).doOnNext(BookDetailConsumer(0, this)).subscribe(BookDetailConsumer(1, this)))
    disposables.add(mViewDesc.clicks().subscribe(BookDetailConsumer(2, this)))
    disposables.add(mViewIndex.clicks().subscribe(BookDetailConsumer(4, this)))
    disposables.add(mViewDownLoad.clicks().subscribe(BookDetailConsumer(3, this)))
    disposables.add(mViewShare.clicks().subscribe(BookDetailConsumer(6, this)))
  }

  val viewModel: BookDetailPresenter
      get() = mViewModel

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val model = viewModel
    // The recommendations asked for next are the comic section's (the server's section of the
    // recommendation page book_detail_comic).
    model.comicId = AppConfig.section
    // Loading runs as one chain: the local book result goes to DetailResultConsumer, then come the
    // detail fetch and CatalogConsumer, then the recommendation fetch and DetailInfoConsumer. Each
    // fetch starts only after the previous consumer has run, and an error at any stage skips the
    // rest and reaches ErrorMessageConsumer.
    val bookDisposable = model.bookRepository.getBookAndExt(model.bookId)
        .toObservable()
        .doOnNext(DetailResultConsumer(model))
        .flatMap(DetailFetchFunction(model))
        .doOnNext(CatalogConsumer(model))
        .flatMap(RecommendFetchFunction(model))
        .doOnNext(DetailInfoConsumer(model))
        .doOnError(ErrorMessageConsumer(model))
        .subscribe()
    // Kept in the presenter's set, which onDestroy clears.
    model.disposables.add(bookDisposable)

    // cached detail of this book, read straight from the local store
    val localRepository = model.bookDetailRepository
    val id = model.bookId
    // The row found for the id is mapped from cursor to book, converted, then mapped to a detail
    // that DetailResultForwarder hands to the presenter.
    val cacheDisposable = ((localRepository as LocalRepositoryImpl).factory.cache() as CacheRepository)
        .provider.cache
        .createQuery(BookStore.Companion.tableName(), BookStore.Companion.queryByBookId(), id)
        .mapToOne(BookCursorMapper)
        .map(BookItemConverter)
        .map(ComicDetailMapper)
        .subscribe(DetailResultForwarder(model))
    model.disposables.add(cacheDisposable)
  }

  override fun onDestroy() {
    super.onDestroy()
    // clear disposes the subscriptions but leaves both sets usable.
    disposables.clear()
    viewModel.disposables.clear()
  }

  private fun shareBook() {
    // The share text is formatted from share_book_message with the book's name, so nothing happens
    // before bindBookDetail.
    if (bookDetail != null) {
      val title = getString(R.string.share)
      val message = String.format(getString(R.string.share_book_message), bookDetail!!.name)
      ToastUtils.share(this@BookDetailActivity, title, message)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Home finishes with the shared-element transition, and the item is still passed on to super.
    when (item?.itemId) {
      android.R.id.home -> this.supportFinishAfterTransition()
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Disabling the add button stops further add clicks once the book counts as on the shelf.
   */
  private fun markAlreadyOnShelf() {
    if (bookDetail != null) {
      mViewAdd.text = getString(R.string.detail_already_shelf)
      mViewAdd.isEnabled = false
    }
  }

  /**
   * Inserts items at the top of the list, ahead of the rows already shown.
   */
  fun prependItems(items: List<MultiItemEntity>) {
    mAdapter.addData(0, items)
  }

  fun showToast(message: String) = ToastUtils.showToast(applicationContext, message)


  /**
   * With an empty list nothing is added, not even the title row. Example: the data holds three
   * rows ending in a type-9 row, so the title and books go in at index 2 and that row stays last;
   * otherwise they are appended.
   */
  fun showRecommendations(books: List<BookDetailAdapter.BookGridEntity>) {
    if (books.isNotEmpty()) {
      val recommends = mutableListOf<MultiItemEntity>(BookDetailAdapter.TitleEntity(getString(R.string.detail_other_recommend)))
      recommends.addAll(books)
      // an item of type 9 stays the last row
      if (mAdapter.data.size > 0 && mAdapter.data.last().itemType == 9) {
        mAdapter.addData(mAdapter.data.size - 1, recommends)
      } else {
        mAdapter.addData(recommends)
      }
    }
  }

  /**
   * Fills the header views from the history's book; with a null book only bookDetail is cleared
   * and no view changes.
   */
  fun bindBookDetail(bookDetail: ReadingHistory) {
    this.bookDetail = bookDetail.book
    bookDetail.book?.let {
      ImageLoader.with(this).load(it.coverInfo?.horz)
          .error(R.drawable.default_cover_horizontal)
          .placeholder(R.drawable.default_cover_horizontal)
          .transition(DrawableTransitionOptions().crossFade())
          .centerCrop()
          .into(mViewCover)

      // Only a downloaded book without auto-buy shows as on the shelf; every other case re-enables
      // the add button.
      if (bookDetail.downloaded && !bookDetail.autoBuy) {
        markAlreadyOnShelf()
      } else {
        mViewAdd.isEnabled = true
      }
      mViewTitle.text = it.name

      supportActionBar?.setTitle(it.name)

      if (it.label.isEmpty()) {
        mViewCategory.visibility = View.INVISIBLE
      } else {
        mViewCategory.text = it.label
        mViewCategory.visibility = View.VISIBLE
      }

      mViewDownLoad.isEnabled = true
      // An empty last-read chapter title picks the free-trial text, and any other title picks the
      // continue text.
      mViewRead.setText(
                        if (bookDetail.lastReadChapterTitle.isEmpty()) {
                          getString(R.string.detail_free_trials)
                        } else {
                          getString(R.string.detail_continue_reading)
                        })

      mViewDesc.setText(if (it.intro.isEmpty()) getString(R.string.detail_nodesc_hint) else it.intro)

      mViewDesc.addCollapsibleView(mViewDescTip)

      // the copyright row is added only once, as the last item
      if (mAdapter.data.size > 0) {
        if (mAdapter.data.last().itemType == 9)
          return
      }

      // the comments row (write a comment, see them all; CommentItemClickListener) goes before it
      mAdapter.addData(BookDetailAdapter.CommentEntity())
      mAdapter.addData(BookDetailAdapter.CopyrightEntity(it.copyright))
    }
  }

  /**
   * When the presenter reports no login, LoginActivity opens and function is not called.
   */
  fun runIfLoggedIn(function: () -> Unit) {
    if (viewModel.isLoggedIn()) {
      function()
    } else {
      LoginActivity.start(this)
    }
  }
}
