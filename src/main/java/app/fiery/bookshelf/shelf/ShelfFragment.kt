package app.fiery.bookshelf.shelf

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.fiery.bookshelf.BaseShelfFragment2
import app.state.Resource
import b.t.a.m_2
import com.norleren.comic.app.fiery.page.AbsSelectAdapter
import com.norleren.comic.app.fiery.page.shelf.ShelfAdapter
import d.l.a.b.e.c.a.c_2
import i.b.a.a.AndroidSchedulers
import app.decoration.g_2
import unnamed.BookShelfActionConsumer

class ShelfFragment : BaseShelfFragment2() {
    override fun initData() {
        subscription.b(viewModel.booksState.b().a(AndroidSchedulers.a()).d(SelectEventConsumer(this)))
        // Code 0 marks the select-all group and 1 the delete button. BookShelfActionConsumer uses
        // the code to tell the two apart.
        subscription.b(c_2.a(mSelectAllGroup).d(BookShelfActionConsumer(0,this)))
        subscription.b(c_2.a(mDelete).d(BookShelfActionConsumer(1,this)))
    }

    override fun initList() {
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = m_2()
        // Three columns per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        val builder = g_2.a_2()
        builder.a = 20
        builder.b = 20
        builder.c = 10
        builder.d = 24
        builder.e = 24
        recyclerView.a(builder.a())
        // 支持展示动画
        adapter.openLoadAnimation()
        // Keeps the header shown together with the empty view when the shelf has no books.
        adapter.setHeaderAndEmpty(true)
        recyclerView.a(ItemClickListener(this))
        recyclerView.a(ItemLongClickListener(this))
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
         * Lets SelectEventConsumer pass each Resource to renderBooks without holding anything but
         * the fragment.
         */
        fun  handleEvent(fragment :ShelfFragment,event :Resource){
            fragment.renderBooks(event)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so re-attaching the fragment loads the books again.
        viewModel.loadBooks()
    }

}
