/*
 * Shows the reading shelf as a three-column grid. onAttach asks the view model to load books.
 * initData subscribes to booksState on the main thread, and each emission reaches renderBooks
 * through SelectEventConsumer and handleEvent. It also wires the select-all and delete clicks to
 * BookShelfActionConsumer with action codes 0 and 1. initList sets up the RecyclerView, its
 * spacing, and the tap and long-press listeners that open books or toggle selection.
 */
package app.fiery.bookshelf.shelf

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.fiery.bookshelf.BaseShelfFragment2
import app.state.Resource
import app.model.ReadingHistory
import androidx.recyclerview.widget.DefaultItemAnimator
import com.norleren.comic.app.fiery.page.AbsSelectAdapter
import com.norleren.comic.app.fiery.page.shelf.ShelfAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.decoration.GridSpacingDecoration
import unnamed.BookShelfActionConsumer
import com.jakewharton.rxbinding3.view.clicks

class ShelfFragment : BaseShelfFragment2() {
    override fun initData() {
        // observeOn(mainThread) keeps renderBooks on the UI thread whatever thread booksState
        // emits on.
        getSubscription().add(getViewModel().booksState.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(SelectEventConsumer(this)))
        // The first argument tells the shared consumer which action a click means: 0 for
        // select-all, 1 for delete.
        getSubscription().add(selectAllGroup.clicks().subscribe(BookShelfActionConsumer(0,this)))
        getSubscription().add(shelfDelete.clicks().subscribe(BookShelfActionConsumer(1,this)))
    }

    override fun initList() {
        getRecyclerView().setHasFixedSize(true)
        getRecyclerView().itemAnimator = DefaultItemAnimator()
        // A span of 3 gives three books per row, and the decoration spacing below is sized for it.
        getRecyclerView().layoutManager = GridLayoutManager(context, 3)
        getRecyclerView().adapter = getAdapter()
        val builder = GridSpacingDecoration.Builder()
        builder.topSpacing = 20
        builder.bottomSpacing = 20
        builder.edgeSpacing = 10
        builder.columnSpacing = 24
        builder.firstRowTop = 24
        getRecyclerView().addItemDecoration(builder.build())
        // 支持展示动画
        getAdapter().openLoadAnimation()
        // With true, the adapter's header stays visible alongside the empty view when the shelf
        // has no books.
        getAdapter().setHeaderAndEmpty(true)
        // Both listeners hold this fragment and read its adapter, view model and selection bar on
        // each event.
        getRecyclerView().addOnItemTouchListener(ItemClickListener(this))
        getRecyclerView().addOnItemTouchListener(ItemLongClickListener(this))
    }


    override fun createAdapter(): AbsSelectAdapter {
        return ShelfAdapter()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BaseShelfFragment2 {
            return ShelfFragment()
        }

        /**
         * This is a static entry point, so SelectEventConsumer can reach renderBooks with only a
         * fragment reference.
         */
        fun  handleEvent(fragment :ShelfFragment,event :Resource<List<ReadingHistory>>){
            fragment.renderBooks(event)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getViewModel().loadBooks()
    }

}
