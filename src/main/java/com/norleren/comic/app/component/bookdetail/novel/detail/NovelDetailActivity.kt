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
import b.a.a.n_2
import b.w.V
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.commit.DetailCommentListFragment
import com.norleren.comic.app.report.EventReporter
import com.norleren.comic.app.widget.ExpandableFieryTextView
import com.norleren.comic.cache.model.CommentList
import com.norleren.comic.data.CommentDataRepository
import app.model.Book
import app.model.ReadingHistory
import com.norleren.comic.domain.model.RelatedBooks
import com.norleren.comic.remote.RemoteImpl
import com.dalnetec.i18n.app.R
import app.text.a_2
import d.e.a.h.f_2
import app.novel.detail.binding.A
import app.novel.detail.binding.E
import app.novel.detail.binding.F
import app.novel.detail.binding.G
import app.novel.detail.binding.H
import app.novel.detail.binding.I
import app.novel.detail.binding.J
import app.novel.detail.binding.g_2
import app.novel.detail.binding.m_2
import app.novel.detail.binding.v
import app.novel.detail.binding.y
import app.novel.detail.binding.z
import app.comic.data.va
import app.comic.data.wa
import d.l.a.b.e.c.a.c_2
import app.reader.util.i_2
import i.b.b.b_2
import unnamed.o_2
import unnamed.ua
import java.util.ArrayList
import java.util.regex.Pattern
import net.lucode.hackware.magicindicator.MagicIndicator

class NovelDetailActivity : n_2() {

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
  private val mDisposable: b_2 by lazy { b_2() }
  private val mViewModel: NovelDetailViewModel by lazy(v(this))
  private val mAdapter: NovelDetailAdapter by lazy { NovelDetailAdapter() }
  private val mViewCommentAll: View by lazy { findViewById<View>(R.id.view_all_comments) }
  private val mViewComment: LinearLayoutCompat by lazy { findViewById<LinearLayoutCompat>(R.id.view_comments) }
  private val mViewCommentTab: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.view_comment_tab) }
  private lateinit var mDetailCommentListFragment: DetailCommentListFragment
  var book: Book? = null
  private val tabTitles = ArrayList<String>()
  /**
   * -1 means no id could be resolved from the extra or the link.
   */
  private var bookId = -1
  val location = IntArray(2)

  /**
   * Starts every load on the view model. Each subscription goes into the view model's disposable,
   * which is released in onDestroy.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    //加载书籍、阅读记录、评论与推荐数据
    val viewModel = mViewModel
    viewModel.mDisposable.b(V.a(viewModel.mBookRepository, viewModel.mBookId)
      .b(E(viewModel))
      .k())
    viewModel.mDisposable.b(V.b(viewModel.mBookRepository, viewModel.mBookId)
      .b(F(viewModel))
      .d())
    val commentRepository = viewModel.mCommentRepository as CommentDataRepository
    val remoteComments = (commentRepository.factory.remoteStore as RemoteImpl).client.service()
      .bookDetailComment(viewModel.mBookId)
    val comments = a_2.a(commentRepository.factory, remoteComments)
      .c(va.a)
      .c(wa.a)
      .a(i.b.h.b_2.a())
    viewModel.mDisposable.b(comments
      .e(G.a)
      .b(H(viewModel))
      .d())
    // Falls back to 1 when no gender has been stored.
    val gender = i_2.a.getInt("gender", 1)
    viewModel.mDisposable.b(viewModel.mRecommendRepository.getRecommendBooks(gender, "book_detail")
      .b(I(viewModel))
      .d())
    viewModel.mDisposable.b(V.a(viewModel.mBookRepository, viewModel.mBookId)
      .b(J(viewModel))
      .h()
      .e())
    viewModel.mDisposable.b(viewModel.mUserRepository.getUser()
      .b(o_2(0, viewModel))
      .b(o_2(1, viewModel))
      .k())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before any view field is read, because each lazy findViewById resolves on first
    // access.
    setContentView(R.layout.fiery_book_detail_frag)

    var bookId = intent.getStringExtra("book_id")

    if (bookId == null) {

      //没有传入id时 从链接中解析书籍id
      val uri = intent.data
      if (uri != null) {
        // Takes the first run of 5 or 6 digits anywhere in the link. If nothing matches or there
        // is no link, bookId stays -1.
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
    mViewToolbar.setNavigationOnClickListener(y(this))
    // Three books per row in the related-books grid.
    mViewList.layoutManager = GridLayoutManager(this, 3)
    mViewList.adapter = mAdapter
    // The grid sits inside the NestedScrollView, so the outer container does the scrolling.
    mViewList.isNestedScrollingEnabled = false
    mViewAdd.isEnabled = true
    // Download starts disabled; add starts enabled until reading history says the book is already
    // shelved.
    mViewDownLoad.isEnabled = false

    mViewList.a(z(this))
    mViewContainer.setOnScrollChangeListener(A(this))
    initCommentTab()


    // The fragment is declared in the layout, so this lookup needs setContentView first. The cast
    // fails if that slot holds another fragment type.
    mDetailCommentListFragment = supportFragmentManager.a(R.id.fragment) as DetailCommentListFragment
    mDisposable.b(a_2.a(mViewModel.mMessage.g(), "mMessage.hide()")
      .d(this::showMessage))
    mDisposable.b(a_2.a(mViewModel.mBook.g(), "mBook.hide()")
      .d(this::setupBook))
    mDisposable.b(a_2.a(mViewModel.mCommentsObserver.g(), "mCommentsObserver.hide()")
      .d(this::bindComments))
    mDisposable.b(a_2.a(mViewModel.mRecommendBooksObserver.g(), "mRecommendBooksObserver.hide()")
      .d(this::addRelatedBooks))
    mDisposable.b(a_2.a(mViewModel.mExtension.g(), "mExtension.hide()")
      .d(this::updateBookState))
    mDisposable.b(c_2.a(mViewRead)
      .d(unnamed.V(8, this)))

    mDisposable.b(c_2.a(mViewAdd)
      .a(ua(0, this))
      .b(unnamed.V(0, this))
      .d(unnamed.V(1, this)))
    mDisposable.b(c_2.a(mViewDesc)
      .d(unnamed.V(3, this)))
    mDisposable.b(c_2.a(mViewDescOut)
      .d(unnamed.V(4, this)))
    mDisposable.b(c_2.a(mViewIndex)
      .d(unnamed.V(6, this)))
    mDisposable.b(c_2.a(mReward)
      .d(d.h.a.a.b.c.b.a.i_2(this)))
    mDisposable.b(c_2.a(mShare)
      .d(unnamed.V(7, this)))
    mDisposable.b(c_2.a(mViewCommentAll)
      .d(unnamed.V(2, this)))
    mDisposable.b(c_2.a(mViewComment)
      .d(g_2(this)))

    mDisposable.b(c_2.a(mViewDownLoad)
      .a(i.b.a.a.b_2.a())
      .a(ua(1, this))
      .b(unnamed.V(5, this))
      .k())
  }


  override fun onDestroy() {
    super.onDestroy()
    // Clears the UI subscriptions first, then disposes the view model's load subscriptions.
    mDisposable.a()
    mViewModel.mDisposable.dispose()
  }

  /**
   * Index 0 is the recommended list and any other index the latest list, matching the order in
   * initCommentTab. Before comments arrive, only the indicator moves.
   */
  fun switchCommentTab(index: Int) {
    mViewCommentTab.b(index)
    val commentList = mViewModel.mCommentsObserver.l()
    if (commentList != null) {
      if (index == 0) {
        mDetailCommentListFragment.setComments(commentList.recommendComment)
      } else {
        mDetailCommentListFragment.setComments(commentList.latestComment)
      }
    }
  }

  /**
   * When not logged in, the action is dropped, not replayed after login.
   */
  fun checkLogin(action: () -> Unit) {
    if (mViewModel.mIsLogin) {
      action()
    } else {
      LoginActivity.start(this)
    }
  }

  fun shareBook() {
    // Does nothing until setupBook has stored a book.
    book?.let {
      EventReporter.reportShare()
      V.a(this, getString(R.string.share), String.format(getString(R.string.share_novel_message, it.name)))
    }
  }

  private fun showMessage(message: String) {
    V.a(applicationContext, message)
  }

  private fun setupBook(book: Book) {
    this.book = book
    mViewTitle.text = book.name
    mViewCategory.text = book.category
    // Maps the raw score onto the star bar with an offset of 3, so a score of 0 shows 3.0 stars
    // and 4000 shows 5.0.
    mRatingBar.rating = book.score / 2000.0f + 3
    DateUtils.getRelativeTimeSpanString(book.updateTime * 1000L)
    val status = SpannableStringBuilder()
    status.append(StringBuilder()
      .append(getString(if (book.status == 1) R.string.book_publishing_briefness else R.string.book_finished_briefness))
      .append(" | ")
      .append(String.format(getString(R.string.detail_word_count), V.c(book.wordCount)))
      .toString())
    // Colours only the first two characters of the status text; flag 34 is
    // SPAN_INCLUSIVE_INCLUSIVE.
    status.setSpan(ForegroundColorSpan(Color.parseColor("#6EC138")), 0, 2, 34)
    mViewStatus.text = status

    val request = c_2.a(this)
      .a(book.cover?.url)
      .a_8((a_2.a(R.drawable.default_cover) as f_2).a(R.drawable.default_cover))
    val transitionOptions = d.e.a.d.d.c.c_2()
    transitionOptions.a()
    request.a(transitionOptions)
    request.a(mViewCover)

    // Ongoing books show the latest chapter title; finished books show the chapter count.
    if (book.status == 1) {
      mViewLatestChapter.text = String.format(getString(R.string.detail_update_progress), book.latestChapterTitle)
    } else {
      mViewLatestChapter.text = String.format(getString(R.string.detail_complete_and_count), book.chapterCount)
    }
    mViewDesc.setArrowView(mViewDescArrow)
    mViewDesc.setTipView(mViewDescTip)
    mViewDesc.setOutView(mViewDescOut)
    // An empty intro is replaced by a placeholder string.
    mViewDesc.setText(if (book.intro.isEmpty()) getString(R.string.detail_no_intro) else book.intro)
    if (book.label.isNotEmpty()) {
      val label = book.label
    }
  }

  /**
   * Prefers recommended comments, then latest. With neither, the first tab is selected and the
   * fragment is left unchanged.
   */
  fun bindComments(commentList: CommentList) {
    //有推荐数据
    if (!commentList.recommendComment.isNullOrEmpty()) {
      mViewCommentTab.b(0)
      mDetailCommentListFragment.setComments(commentList.recommendComment!!)
    } else if (!commentList.latestComment.isNullOrEmpty()) {//推荐数据没有 最新有数据
      mViewCommentTab.b(1)
      mDetailCommentListFragment.setComments(commentList.latestComment)
    } else //都没有数据
      mViewCommentTab.b(0)
  }

  /**
   * 初始化评论tab
   */
  private fun initCommentTab() {
    // The insertion order fixes the tab indices: 0 is recommended, 1 is latest. The two spaces on
    // each side pad the tab labels.
    tabTitles.add(StringBuilder().append("  ").append(getString(R.string.comment_tab_recommend)).append("  ").toString())
    tabTitles.add(StringBuilder().append("  ").append(getString(R.string.comment_tab_latest)).append("  ").toString())
    val commonNavigator = k.a.a.a.b.a.b_2(this)
    commonNavigator.setAdapter(m_2(this))
    mViewCommentTab.setNavigator(commonNavigator)

  }

  fun updateBookState(readingHistory: ReadingHistory) {
    // A shelved book locks the add button. Otherwise it is re-enabled.
    if (readingHistory.inBookshelf) {
      showAlreadyAdded()
    } else {
      mViewAdd.isEnabled = true
    }

    // An empty chapter title means no reading progress, so the button offers to start instead of
    // continue.
    mViewRead.text = getString(if (readingHistory.chapterTitle.isEmpty()) R.string.start_reading else R.string.continue_reading)
  }

  private fun showAlreadyAdded() {
    mViewAdd.text = getString(R.string.detail_already_detail)
    mViewAdd.isEnabled = false
  }

  fun refreshUi() {
  }

  fun addRelatedBooks(bookList: RelatedBooks) {
    val headers = bookList.books.map { NovelDetailAdapter.BookItem(bookList.type, it) }
    // An empty list adds nothing, not even the header. Each emission appends, so repeated results
    // accumulate in the adapter.
    if (bookList.books.isEmpty().not()) {
      val books = arrayListOf<MultiItemEntity>(NovelDetailAdapter.HeaderItem(bookList.title)).apply { addAll(headers) }
      mAdapter.addData(books)
    }
  }

  companion object {
    @JvmStatic
    fun start(context: Context, bookId: Int) {
      val i = Intent(context, NovelDetailActivity::class.java)
      i.putExtra("book_id", bookId.toString())
      context.startActivity(i)
    }
  }
}
