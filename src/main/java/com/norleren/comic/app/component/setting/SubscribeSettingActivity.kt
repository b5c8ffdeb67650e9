/*
 * Shows the books flagged for auto-subscribe and lets the user switch that flag per book. onCreate
 * reads the flagged rows from the cache database on the calling thread, converts each row through
 * BookConverter and then BookMapper, and passes the resulting list to a consumer built around the
 * presenter. The list on screen is whatever the presenter's resultLiveData emits, which reaches
 * the adapter through showBooks. Toggles from the adapter are written straight back to the
 * CacheRepository, and onDestroy disposes the presenter's disposables.
 */
package com.norleren.comic.app.component.setting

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
import com.norleren.comic.cache.sqlite.BookStore
import com.dalnetec.i18n.app.R
import app.cache.repository.CacheRepository
import app.cache.convert.BookConverter
import app.model.Book
import app.book.BookListConsumer as AutoSubscribeBooksConsumer
import app.book.BookFavoritePresenter
import app.comic.data.ReadingRepository
import app.layout.BookInfo as BookEntity
import app.event.BookMapper
import app.injection.AppProvider
import app.widget.EmptyStateView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SubscribeSettingActivity : AppCompatActivity() {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    lateinit var presenter: BookFavoritePresenter

    lateinit var subscribeAdapter: AutoSubscribeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscribe_setting_act)
        ButterKnife.bind(this)

        val reg = AppProvider.mProviderImpl

        presenter = BookFavoritePresenter(reg.findBookDataRepository())

        // Load the auto-subscribed books from the local database
        val repository = presenter.bookRepository as ReadingRepository
        // Both casts throw ClassCastException if the repository or its cache is of another type.
        // The cursor is walked until moveToNext returns false, so an empty result leaves the list
        // empty.
        val cursor = (repository.factory.cache() as CacheRepository).database.getReadableDatabase()
                .query(BookStore.autoSubscribeQuery())
        val list = ArrayList<BookEntity>()
        while (cursor.moveToNext()) {
            list.add(BookConverter.convert(BookStore.fromCursor(cursor)))
        }
        cursor.close()
        // Single.just emits the list already built above. Its disposable joins the presenter's
        // set, so onDestroy ends it.
        val disposable = Single.just(list)
                .map { it.map { BookMapper.map(it) } }
                .doOnSuccess(AutoSubscribeBooksConsumer<List<Book>>(presenter))
                .subscribe()
        presenter.disposables.add(disposable)

        mToolbar.setNavigationIcon(R.drawable.ic_back)
        mToolbar.setTitle(R.string.setting_auto_subscibe)

        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts with no rows and is filled later through showBooks. The empty view
        // covers the case where no book is flagged.
        subscribeAdapter = AutoSubscribeAdapter(ArrayList())
        val emptyView = EmptyStateView(this)
        emptyView.showState(EmptyStateView.State.EMPTY, R.drawable.img_page_empty,
                getString(R.string.subscription_settings_empty))
        subscribeAdapter.setEmptyView(emptyView)

        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = subscribeAdapter
        // Each toggle is written to the cache at once, passing the adapter's i and the new flag
        // unchanged. The shown list is not reloaded here.
        subscribeAdapter.setListener {
            i, autoSubscribe -> ((presenter.bookRepository as ReadingRepository).factory.cache() as CacheRepository)
                .setAutoSubscribe(i, autoSubscribe)
        }

        // Each emission replaces the adapter's data on the main thread.
        presenter.resultLiveData.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::showBooks)
            .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.dispose()
    }

    /**
     * A null list is passed to setNewData as it is.
     */
    fun showBooks(comics: List<Book>?) {
        subscribeAdapter.setNewData(comics)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like Back, and super's result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SubscribeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }


}
