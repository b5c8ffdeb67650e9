package app.novel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.home.store.BookListAdapter
import b.w.V
import com.norleren.comic.app.fiery.novel.adapter.BookHolder
import com.dalnetec.i18n.app.R
import d.a.a.a.a.g_2
import vlayout.helper.b_2
import d.e.a.h.f_2
import d.l.a.b.e.c.a.c_2

class CompactBookAdapter : BookListAdapter() {
	var books = listOf<Book>()

	override fun a(): b_2 {
		return g_2(2).apply {
			a(FullSpanFirstLookup(this))
			c = c_2.a(17)
			d_4 = c_2.a(17)
			d(c_2.a(8))

			v = false
		}
	}

	override fun getItemId(position: Int): Long {
		return books[position].bookId
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val bookHolder = holder as BookHolder

		val book = books[position]

		bookHolder.name?.text = book.name

		// cover!! throws unless both the 1_1 and 1_2 layouts provide a cover view.
		c_2.f(bookHolder.itemView.context)
			.a(book.coverInfo?.vert)
			.a(d.e.a.d.d.c.c_2.b())
			.a_8(f_2().b(R.drawable.default_cover).a(R.drawable.default_cover))
			.a(bookHolder.cover!!)

		bookHolder.category?.text = book.subCategory
		// Word count is set on every row here. Only the first row (type 11) also gets intro and
		// status.
		bookHolder.words?.text = bookHolder.itemView.context.getString(R.string.word_count_unit).format(V.c(book.readCount))
		if (holder.itemViewType == 11) {
			bookHolder.desc?.text = book.intro
			bookHolder.status?.text = if (book.minPrice == 1)
				bookHolder.itemView.context.getString(R.string.book_publishing_briefness)
			else
				bookHolder.itemView.context.getString(R.string.book_finished_briefness)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Type 12 rows use the 1_2 layout, and the single type 11 row at position 0 uses the 1_1
		// layout.
		val itemView = LayoutInflater.from(parent.context).inflate(if (viewType == 12) {
			R.layout.fiery_novel_item_book_1_2
		} else {
			R.layout.fiery_novel_item_book_1_1
		}, parent, false)
		itemView.isClickable = true
		return BookHolder(itemView)
	}

	override fun setBooks(books: List<Book>) {
		// This replaces the whole list instead of appending, so each call shows exactly the books
		// passed in.
		this.books = books
		mObservable.notifyChanged()
	}

	override fun getItemCount(): Int {
		return books.size
	}

	// Only the first position uses view type 11.
	override fun getItemViewType(position: Int): Int {
		return if (position == 0) {
			11
		} else {
			12
		}
	}
}
