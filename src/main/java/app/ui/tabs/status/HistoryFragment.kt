/*
 * Shows the reading history and marks which of its books are already on the shelf. On attach it
 * queries the read-log table through CursorBookItemMapper and SubscriptionListMapper into the view
 * model's refresh consumers, then asks the view model to load the shelf's books. initData
 * subscribes BookshelfResultConsumer to booksState and downloadsState and wires select-all and
 * delete to DeleteSelectionConsumer. handleResult turns a shelf result into the id set the
 * HistoryAdapter marks.
 */
package app.ui.tabs.status

import android.content.Context
import androidx.collection.ArraySet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.repository.CacheRepository
import app.cache.repository.CursorBookItemMapper
import app.comic.data.ConfigRepositoryImpl
import app.comic.data.SubscriptionListMapper
import app.fiery.bookshelf.BaseShelfFragment2
import app.presenter.bookshelf.RefreshFailureConsumer
import app.presenter.bookshelf.RefreshSuccessConsumer
import app.state.Resource
import app.state.ResourceStatus
import com.jakewharton.rxbinding3.view.clicks
import com.norleren.comic.app.fiery.page.AbsSelectAdapter
import com.norleren.comic.app.fiery.page.history.HistoryAdapter
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.domain.model.BookAndExt
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BookshelfResultConsumer
import unnamed.DeleteSelectionConsumer

class HistoryFragment : BaseShelfFragment2() {

    companion object {
        fun create(): BaseShelfFragment2 = HistoryFragment()
    }

    /**
     * Only a SUCCESS with non-null data changes the adapter; loading, error or null data leave the
     * previous marks in place.
     */
    fun handleResult(result: Resource<List<BookAndExt>>) {
        when (result.state) {
            ResourceStatus.SUCCESS -> {
                val books = result.data
                if (books != null) {
                    // ArraySet starts with no reserved room and keeps each id once, so books 4, 9,
                    // 4 give {4, 9}.
                    val selecteds: ArraySet<Int> = ArraySet(0)
                    for (book in books) {
                        selecteds.add(book.book.bookId)
                    }
                    (adapter as HistoryAdapter).setSelectedIds(selecteds)
                }
            }
            else -> {}
        }
    }

    override fun initData() {
        // Results move to the main thread before the consumer sees them.
        subscription.add(viewModel.booksState.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(BookshelfResultConsumer<Any?>(0, this)))
        subscription.add(viewModel.downloadsState.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(BookshelfResultConsumer<Any?>(1, this)))
        // The select-all control and the delete button share DeleteSelectionConsumer, told apart
        // by its first argument.
        subscription.add(selectAllGroup.clicks().subscribe(DeleteSelectionConsumer<Any?>(0, this)))
        subscription.add(shelfDelete.clicks().subscribe(DeleteSelectionConsumer<Any?>(1, this)))
        adapter.setOnItemChildClickListener(HistoryItemChildClickListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        val repo = viewModel.recordRepository as ConfigRepositoryImpl;
        val cur = repo.factory.cache as CacheRepository;

        viewModel.disposables.add(cur.provider.cache.createQuery(BookStore.readLogTable(), BookStore.readLogQuery()).mapToList(CursorBookItemMapper).map(SubscriptionListMapper).doOnError(RefreshFailureConsumer(viewModel)).subscribe(RefreshSuccessConsumer(viewModel)));
        // The shelf's books, which handleResult marks in the rows ("read" rather than "add to shelf").
        viewModel.loadBooks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initList() {
        // Tells RecyclerView that adapter content changes do not resize the list itself, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        adapter.openLoadAnimation()
        // Keeps the header visible alongside the empty view when the list has no rows.
        adapter.setHeaderAndEmpty(true)

        recyclerView.addItemDecoration(HistorySpacingDecoration())
        recyclerView.addOnItemTouchListener(HistoryItemClickListener(this))
    }

    override fun createAdapter(): AbsSelectAdapter {
        return HistoryAdapter()
    }
}
