/*
 * Shows the chapter list of one book, passed by id in the launching Intent, and lets the user flip
 * its order and download chapters. Chapter results come from ChapterListPresenter's chapterSubject
 * on the main thread and go to handleResult. That method switches the status layout between
 * loading, content and error, and fills BookIndexAdapter. onResume asks the presenter to load the
 * chapters again every time the screen comes back, and the error view's retry does the same. The
 * activity owns two disposable sets, its own and the presenter's, and clears both in onDestroy.
 */
package com.norleren.comic.app.component.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.app.component.authorization.LoginActivity
import app.bookindex.BookIndexItemClick
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.widget.StatusViewBuilder
import com.norleren.comic.app.widget.NewStatusLayout
import app.model.BookSummary2
import app.presenter.request.ChapterListPresenter
import app.presenter.request.ChapterSubjectConsumer
import app.state.Resource
import app.state.ResourceStatus as Status
import app.comic.data.UserRepository
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import java.util.Collections
import elritix.io.component.widget.FastScroller
import elritix.io.component.widget.IconTextView

class BookIndexActivity : AppCompatActivity() {
    @BindView(R.id.toolbar)
    internal lateinit var mToolbar: Toolbar
    private lateinit var adapter: BookIndexAdapter
    /**
     * True after an odd number of sort clicks. handleResult reads it to reverse newly loaded data,
     * so a reload keeps the order the user chose.
     */
    private var reverseOrder = false
    private var bookId = 0
    private var sectionId = 0
    /**
     * Set only by startActivityForBookResult. Row click handling reads it through
     * isStartForResult.
     */
    private var startForResultFlag = false
    @BindView(R.id.view_status)
    internal lateinit var mViewStatus: NewStatusLayout

    @BindView(R.id.rv_index)
    internal lateinit var mIndexList: RecyclerView
    @BindView(R.id.fastScroller)
    internal lateinit var mFastScroller: FastScroller
    @BindView(R.id.iv_sort)
    internal lateinit var mSortView: IconTextView
    @BindView(R.id.view_download)
    internal lateinit var mDownloadView: IconTextView

    private lateinit var progressDialog: LoadingDialog

    private lateinit var presenter: ChapterListPresenter
    private val disposables = CompositeDisposable()

    private lateinit var statusBuilder: StatusViewBuilder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_index)

        ButterKnife.bind(this)

        // This is -1 when the extra is absent, and onResume then skips loading. sectionId falls
        // back to 3, which is what every startActivityForBookResult launch gets, since that method
        // puts no section extra.
        bookId = intent.getIntExtra(KEY_BOOK_ID, -1)
        sectionId = intent.getIntExtra(KEY_SECTION_ID, 3)
        startForResultFlag = intent.getBooleanExtra(START_FOR_RESULT_KEY, false)

        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle("书籍目录")

        progressDialog = LoadingDialog(this)
        progressDialog.setCanceledOnTouchOutside(false)

        // Reverses the adapter's list in place and redraws every row. The label and icon are
        // chosen from reverseOrder before it is flipped on the last line.
        mSortView.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mSortView.text = if (reverseOrder) "倒序" else "正序"
                    mSortView.setIcon(if (reverseOrder) R.drawable.ic_sort_reverse_gray else R.drawable.ic_sort_gray)
                    Collections.reverse(adapter.data)
                    adapter.notifyDataSetChanged()
                    reverseOrder = !reverseOrder
                }

        mDownloadView.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Predicate<Unit> {
                    if (!presenter.isLoggedIn()) {
                        showMessage("请登录后再执行操作")
                        LoginActivity.start(this)
                    }
                    presenter.isLoggedIn()
                })
                .doOnNext {
                    AlertDialog.Builder(this).apply {
                        setTitle("提示")
                        setMessage("即将下载本书的免费章节和全部已订阅过的章节，是否下载？")
                        setNegativeButton("取消", null)
                        // The loading dialog stays up until chapterSubject emits or showMessage
                        // runs, because both of those dismiss it.
                        setPositiveButton("立即下载") { _, _ ->
                            progressDialog.message = "正在下载免费和已订阅章节"
                            progressDialog.show()
                            presenter.download(bookId)
                        }
                        create().show()

                    }
                }
                .subscribe()


        adapter = BookIndexAdapter()
        val layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false).apply {
            orientation = androidx.recyclerview.widget.RecyclerView.VERTICAL
        }

        mIndexList.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        mIndexList.layoutManager = layoutManager
        mIndexList.adapter = adapter
        mFastScroller.setRecyclerView(mIndexList)


        presenter = ChapterListPresenter(
                AppProvider.mProviderImpl.bookDataRepository,
                AppProvider.mProviderImpl.userRepository
        )

        // Feeds user changes from the repository into the presenter through
        // ChapterSubjectConsumer. The subscription lives in the presenter's own set, which is why
        // onDestroy clears that set too. The cast throws if the repository is not a
        // UserRepository.
        presenter.disposables.add((presenter.userRepository as UserRepository).observeUser().subscribe(
                ChapterSubjectConsumer(presenter)))

        // Every emission first dismisses the loading dialog, whatever state the emission carries,
        // and then goes to handleResult.
        val d = presenter.chapterSubject.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    progressDialog.dismiss()
                }.subscribe(this::handleResult)

        disposables.add(d)


        mIndexList.addOnItemTouchListener(BookIndexItemClick(this))

        val builder = StatusViewBuilder(mViewStatus)

        builder.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        // The retry lambda reads statusBuilder, which is assigned a few lines below. The lambda
        // only runs on a later tap, after that assignment.
        builder.showError(getString(R.string.error_get_purchase_list)) {
            statusBuilder.layout.showLoading()
            presenter.loadChapters(bookId)
        }

        statusBuilder = builder
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
        disposables.clear()
    }

    /**
     * Success with null or empty data shows the content layout but leaves the adapter's previous
     * rows in place. When reverseOrder is set, the resource's own list is reversed in place before
     * the adapter gets it; for example, chapters 1, 2, 3 arrive and are shown as 3, 2, 1.
     */
    private fun handleResult(resource: Resource<List<BookSummary2>>) {
        when (resource.state) {
            Status.LOADING -> statusBuilder.layout.showLoading()
            Status.SUCCESS -> {
                statusBuilder.layout.showContent()
                val items = resource.data
                if (items != null && items.isNotEmpty()) {
                    if (reverseOrder) {
                        Collections.reverse(resource.data!!)
                    }
                    adapter.setNewData(resource.data)
                }
            }
            Status.ERROR -> {
                statusBuilder.layout.showError()
                showMessage(resource.message)
            }
        }
    }


    /**
     * Dismisses a loading dialog that is showing, so an error or login prompt does not leave it on
     * screen.
     */
    private fun showMessage(message: String?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        ToastUtils.showToast(this, message)
    }


    /**
     * The home arrow acts like Back, and the result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * This also runs on first start, so it is where the first load happens. Each return to the
     * screen reloads the list and repeats onChapterSelected.
     */
    override fun onResume() {
        super.onResume()

        if (bookId != -1) {
            presenter.loadChapters(bookId)
            presenter.onChapterSelected(bookId)
        }
    }

    companion object {

        private val START_FOR_RESULT_KEY = "start_for_result"
        private val KEY_BOOK_ID = "book_id"
        private val KEY_SECTION_ID = "section_id"


        /**
         * A plain launch, so the result flag stays false.
         */
        @JvmStatic
        fun startActivityForBook(context: Context, sectionId: Int, bookId: Int) {
            val intent = Intent(context, BookIndexActivity::class.java)
            intent.putExtra(KEY_BOOK_ID, bookId)
            intent.putExtra(KEY_SECTION_ID, sectionId)
            context.startActivity(intent)
        }

        /**
         * Launches for a result from a fragment. No section id is put, so the activity falls back
         * to 3.
         */
        @JvmStatic
        fun startActivityForBookResult(fragment: Fragment, bookId: Int, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), BookIndexActivity::class.java)
            intent.putExtra(KEY_BOOK_ID, bookId)
            intent.putExtra(START_FOR_RESULT_KEY, true)
            fragment.startActivityForResult(intent, requestCode)
        }

        // The screen's state, for BookIndexItemClick.
        @JvmStatic
        fun getPresenter(activity: BookIndexActivity): ChapterListPresenter = activity.presenter

        @JvmStatic
        fun isStartForResult(activity: BookIndexActivity): Boolean = activity.startForResultFlag

        @JvmStatic
        fun getBookId(activity: BookIndexActivity): Int = activity.bookId

        @JvmStatic
        fun getSectionId(activity: BookIndexActivity): Int = activity.sectionId
    }
}
