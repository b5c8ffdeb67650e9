/*
 * Shows a book's end page: one recommended book with chapter excerpts, a shelf or continue-reading
 * button, a change button that steps through recommendations, and links to comments and the store.
 * onCreate builds a CommentViewModel for the book id, wires the click handlers, then subscribes to
 * the view model's subjects on the main thread. Page results reach handleShelfResult, which stores
 * each book in bookHistory and renders it through showEndPageBook. The change button requests page
 * indexes with emitPageIndex until the last row, then cycles through bookHistory locally. The
 * activity's subscriptions and the view model's disposables are released in onDestroy.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.ArraySet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import butterknife.ButterKnife
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.ImageLoader
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.comic.bookdetail.novel.endpage.CommentViewModel
import app.comic.bookdetail.novel.endpage.EndPageItemDecoration
import app.comic.bookdetail.novel.endpage.ListConsumer
import app.comic.bookdetail.novel.endpage.PageState
import app.comment.list.CommentEditDialog
import app.injection.AppProvider
import app.widget.StatusViewBuilder
import app.comic.data.ReadingRepository
import app.model.Book
import app.model.EndPageBook
import app.model.ReadingHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EndPageActivity : AppCompatActivity() {


    /**
     * Holds this activity's subscriptions to the view model subjects and is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    lateinit var mToolbar :Toolbar
    lateinit var mCoverView :ImageView
    lateinit var mAddShelfView :TextView
    lateinit var mViewToStore :View
    lateinit var mChangeView: View
    lateinit var mContentList :RecyclerView
    lateinit var mBadgeView: TextView
    lateinit var mStatusView: TextView
    lateinit var mPageChangeImg :View
    lateinit var mReadNumberView :TextView
    lateinit var mCommentView: View
    lateinit var mEndBookNameView :TextView
    lateinit var mEndBookSubclassView :TextView
    lateinit var mRecommendTextView :TextView
    lateinit var mPageStatusView :NewStatusLayout

    private var statusHelper: StatusViewBuilder? = null

    /**
     * Index of the recommendation page last requested or cycled to. It can grow past totalRows - 1
     * while cycling, and it is then taken modulo bookHistory.size.
     */
    private var pageIndex = 0
    /**
     * Filled from the "book_id" extra, which is -1 when the extra is absent.
     */
    private var bookId = 0
    /**
     * The book on screen, null until the first non-empty page arrives. The shelf and change
     * handlers read it, and so does the reading-history check.
     */
    private var currentBook: EndPageBook? = null
    /**
     * Each non-empty page result, kept in the order it arrived. The change button cycles through
     * this list once no more pages are left to request.
     */
    private val bookHistory = ArrayList<EndPageBook>()
    private var presenter: CommentViewModel? = null
    /**
     * The current book's subscription to the reading repository stream, replaced on every
     * showEndPageBook call.
     */
    private var shelfDisposable: Disposable? = null
    private lateinit var contentAdapter: EndPageContentListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fiery_activity_endpage)
        ButterKnife.bind(this)

        bookId = intent.getIntExtra("book_id", -1)
        val appContainer = AppProvider.repositories
        val userRepository = appContainer.userRepository
        val bookRepository = appContainer.findBookDataRepository()
        val readerRepository = appContainer.mRecommendRepository
        presenter = CommentViewModel(userRepository, bookId, bookRepository, readerRepository)
        presenter!!.loadInitialData()
        contentAdapter = EndPageContentListAdapter(this)

        mContentList.layoutManager = LinearLayoutManager(this)
        mContentList.isFocusable = false
        mContentList.isNestedScrollingEnabled = false
        mContentList.addItemDecoration(EndPageItemDecoration(this))
        mContentList.adapter = contentAdapter

        mToolbar?.setNavigationOnClickListener { onBackPressed() }
        mCommentView.setOnClickListener {
            // A missing user counts as id 0, so only a positive id opens the comment dialog and
            // every other case goes to login.
            val user = presenter!!.userSubject.value
            if ((user?.id ?: 0) > 0) {
                CommentEditDialog.newCommentDialog(this).showDialog(bookId, 0)
            } else {
                LoginActivity.start(this)
            }
        }
        mViewToStore.setOnClickListener {
            // Implicit intent restricted to this app's package. CLEAR_TOP removes activities above
            // an existing home instance, and the "current" extra asks that screen for its
            // recommend section.
            val intent = Intent("open.page.HOME")
            intent.setPackage(packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("current", "recommend")
            startActivity(intent)

        }

        mAddShelfView.setOnClickListener {
            val book = currentBook
            if (book != null) {
                // Tells the view model about the book through loadPage, then opens the reader at
                // the book's continue chapter.
                presenter!!.loadPage(book.bookId)
                com.zalratec.view.ReaderActivity.start(this, book.bookId, book.continueChapterId, false)
            }
        }


        mChangeView.setOnClickListener {
            // Spins the change icon about its centre with no end (repeatCount -1). It stops when
            // showEndPageBook clears the animation.
            val rotateAnimation = RotateAnimation(359f, 0f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f)
            val lin =  LinearInterpolator()
            rotateAnimation.interpolator = lin
            rotateAnimation.duration = 1000
            rotateAnimation.repeatCount = -1
            rotateAnimation.fillAfter = false

            mPageChangeImg.animation = rotateAnimation
            mPageChangeImg.startAnimation(rotateAnimation)

            // Request the next page while there are more; afterwards cycle through the books already shown
            if (pageIndex < currentBook!!.totalRows - 1) {
                // The shelf button stays disabled until the requested page is shown, because
                // showEndPageBook re-enables it.
                mAddShelfView.isEnabled = false
                presenter!!.emitPageIndex(++pageIndex)
            } else {
                // With totalRows 3, taps request pages 1 and 2. The next tap raises pageIndex to 3
                // and shows bookHistory[3 % 3], the first stored book.
                showEndPageBook(bookHistory[++pageIndex % bookHistory.size])
            }
        }

        // Wraps the page status layout, which handleShelfResult switches between content, empty
        // and error.
        val mStatusHelperBuilder = StatusViewBuilder(mPageStatusView)

        mStatusHelperBuilder.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        mStatusHelperBuilder.showError(getString(R.string.error_get_purchase_list)) {
            // Retry shows the loading state first, then requests the page that failed again.
            statusHelper!!.layout.showLoading()
            presenter!!.emitPageIndex(pageIndex)
        }
        // The retry lambda reads statusHelper only when it runs, so assigning the field after the
        // lambda is built still works.
        statusHelper=mStatusHelperBuilder

        // Book details set the toolbar title and status text. A minPrice of 2 picks the completed
        // text, and any other value picks in-progress.
        presenter!!.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(object: Consumer<Book> {
            override fun accept(book: Book) {

                mToolbar.setTitle(book.name)
                mStatusView.setText(getString(if (book.minPrice == 2) R.string.text_book_completed else R.string.text_book_in_progress))
            }
        }).let {
            disposables.add(it)
        }

        presenter!!.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(object :Consumer<PageState>{
            override fun accept(doSource: PageState) {
               handleShelfResult(doSource)
            }
        }).let {
            disposables.add(it)
        }

        // Each string from titleSubject is shown as a toast.
        presenter!!.titleSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(object :Consumer<String>{
            override fun accept(s: String) {
                showToast(s)
            }
        }).let {
            disposables.add(it)
        }
        // Collects the book ids in the reading history and labels the shelf button
        // continue-reading when the current book is among them, otherwise add-to-shelf. Null data,
        // or an emission before any book is shown, changes nothing. All the work runs in doOnNext,
        // with an empty subscribe.
        disposables.add(presenter!!.bookAndExtSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(object :Consumer<List<ReadingHistory>?>{
            override fun accept(data: List<ReadingHistory>?) {
                val bookIdList = ArraySet<Int>()
                if (data != null) {
                    for (i in 0 until data.size) {
                        val item = data[i]
                        bookIdList.add(item.book.bookId)
                    }
                    if (currentBook != null) {
                        val text = getText(if (bookIdList.contains(currentBook!!.bookId)) R.string.continue_reading else R.string.end_page_add_book_shelf)
                        mAddShelfView.text = text
                    }
                }
            }
        }).subscribe())

    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's composite also holds shelfDisposable, so disposing it here ends the
        // reading-repository subscription too.
        presenter!!.disposables.dispose()
        disposables.clear()
    }

    fun showEndPageBook(book: EndPageBook) {
        // A book with a single row has nothing to change to, so the change button is hidden.
        if (book.totalRows <= 1) {
            mChangeView.visibility = View.GONE
        } else {
            mChangeView.visibility = View.VISIBLE
        }

        // Stops the spin started by the change click.
        mPageChangeImg.clearAnimation()
        currentBook = book
        mAddShelfView.isEnabled = true
        contentAdapter.setNewData(book.chapters)
        mReadNumberView.text = String.format(getString(R.string.end_page_read_num), book.readNumber)
        mEndBookNameView.text = book.name
        mEndBookSubclassView.text = book.subclassName
        mRecommendTextView.text = book.recommendText

        if (book.badgeText.isEmpty()) {
            mBadgeView.visibility = View.GONE
        } else {
            mBadgeView.text = book.badgeText
            mBadgeView.visibility = View.VISIBLE
        }

        // With no cover, the image view keeps whatever it showed before.
        if (book.cover != null) {
            ImageLoader.with(this)
                    .load(book.cover!!.vert)
                    .error(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mCoverView)
        }

        // Disposes the previous book's subscription before creating a new one, so only the latest
        // is active. The new one is also added to the view model's composite for onDestroy.
        shelfDisposable?.dispose()
        // Casts bookRepo to ReadingRepository and passes each emitted list to a ListConsumer built
        // on the view model.
        val disposable =  (presenter!!.bookRepo as ReadingRepository).observeBooks()
                .doOnNext(ListConsumer<Any>(presenter!!)).subscribe()
        shelfDisposable = disposable
        presenter!!.disposables.add(disposable)

    }

    fun handleShelfResult(state:PageState) {
        // A success whose bookId is zero or below means no recommendation, so the empty state
        // appears. Any non-success state shows the error view, and its retry re-requests
        // pageIndex.
        if (state is PageState.Success ) {
            if (state.data.bookId <= 0) {
                mAddShelfView.visibility = View.GONE
                statusHelper!!.layout.showEmpty()
            } else {
                statusHelper!!.layout.showContent()
                mAddShelfView.visibility = View.VISIBLE
                // Appending here keeps bookHistory in arrival order, which the change handler's
                // modulo cycling depends on.
                bookHistory.add(state.data)
                showEndPageBook(state.data)
            }
        } else {
            mAddShelfView.visibility = View.GONE
            statusHelper!!.layout.showError()
        }

    }

    fun showToast(message:String) {
        ToastUtils.showToast(this, message)
    }

    companion object {
        /**
         * Uses the extra key "book_id" that onCreate reads.
         */
        @JvmStatic
        fun start(context: Context, bookId: Int) {
            val starter = Intent(context, EndPageActivity::class.java)
            starter.putExtra("book_id", bookId)
            context.startActivity(starter)
        }
    }
}
