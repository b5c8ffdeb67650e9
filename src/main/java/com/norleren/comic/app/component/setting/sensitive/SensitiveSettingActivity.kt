/*
 * Lists the books whose sensitive-content warning is set to ignored and lets the user change that
 * per book. onCreate runs a join query on the cache database on the calling thread, converts every
 * row with BookConverter and BookMapper, and pushes the list directly into the presenter's
 * resultLiveData subject. showBooks mirrors each emission of that subject into the adapter.
 * Toggles go back through the repository's provider cache with setSensitiveIgnore, and onDestroy
 * disposes the presenter's disposables.
 */
package com.norleren.comic.app.component.setting.sensitive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.sqlite.BookStore
import com.dalnetec.i18n.app.R
import app.cache.repository.CacheRepository
import app.cache.convert.BookConverter
import app.model.Book
import app.book.BookListPresenter
import app.comic.data.ReadingRepository
import app.layout.BookInfo as BookEntity
import app.event.BookMapper
import app.injection.AppProvider
import app.widget.EmptyStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

class SensitiveSettingActivity : AppCompatActivity() {
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    lateinit var presenter: BookListPresenter

    lateinit var sensitiveAdapter: SensitiveAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sensitive_setting_act)
        ButterKnife.bind(this);

        val reg = AppProvider.mProviderImpl
        presenter = BookListPresenter(reg.findBookDataRepository())

        // Load the books whose sensitive warning is ignored
        val liveData = presenter.resultLiveData
        val repository = presenter.bookRepository as ReadingRepository
        // Only BookStore rows joined to a book_ext row with sensitive_ignore equal to 1 are read,
        // so a book with no book_ext row never appears. The use block closes the cursor even when
        // a conversion throws.
        val list = ArrayList<BookEntity>()
        (repository.factory.cache() as CacheRepository).database.helper
                .query("select BookStore.* from BookStore join book_ext on BookStore.id = book_ext.book_id where sensitive_ignore=1")
                .use {
                    while (it.moveToNext()) {
                        val book: CacheBook = BookStore.fromCursor(it)
                        list.add(BookConverter.convert(book))
                    }
                }
        // The list is emitted before the observer below subscribes. It therefore reaches the
        // screen only if the subject hands its latest value to later subscribers.
        liveData.subject.onNext(list.map { BookMapper.map(it) })

        mToolbar.setNavigationIcon(R.drawable.ic_back)
        mToolbar.setTitle(getString(R.string.sensitive_toolbar_title))

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //Setting adapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts with no rows and is filled through showBooks. The empty view covers a
        // result with no books.
        sensitiveAdapter = SensitiveAdapter(ArrayList())
        val emptyView = EmptyStateView(this)
        emptyView.showState(EmptyStateView.State.EMPTY, R.drawable.img_page_empty,
                getString(R.string.sensitive_no_sensitive_book)
        )

        sensitiveAdapter.setEmptyView(emptyView)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = sensitiveAdapter
        // Writes go through provider.cache, not through the factory.cache() used for loading. The
        // displayed list is not refreshed here.
        sensitiveAdapter.setListener {
            i, ignore -> (presenter.bookRepository as ReadingRepository)
                .provider.cache.setSensitiveIgnore(i, ignore)
        }

        // Each emission replaces the adapter data on the main thread.
        presenter.resultLiveData.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::showBooks)
            .subscribe()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.dispose()
    }

    fun showBooks(comics: List<Book>?) {
        sensitiveAdapter.setNewData(comics)
    }

    /**
     * The up arrow behaves like Back, and super's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SensitiveSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
