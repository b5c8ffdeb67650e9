/*
 * Shows books as a four-column vlayout grid section in which the first book gets a detailed cell
 * and the rest share a smaller cell layout. Position 0 gets view type 11 and every later position
 * gets type 14, and that type picks both the inflated layout and how many fields get bound.
 * setBooks swaps in a new list and refreshes everything, and getItemCount, getItemId and
 * onBindViewHolder all index into that list.
 */
package app.novel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.home.store.SectionAdapter
import app.util.ToastUtils
import com.norleren.comic.app.fiery.novel.adapter.BookHolder
import com.dalnetec.i18n.app.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.util.ImageLoader

class LeadBookAdapter : SectionAdapter() {
	@JvmField var books = listOf<Book>()

	override fun onCreateLayoutHelper(): LayoutHelper {
		// Uses four spans, with span sizes taken from FullSpanHeaderLookup bound to this helper,
		// plus 17dp side padding and an 8dp gap.
		return GridLayoutHelper(4).apply {
			setSpanSizeLookup(FullSpanHeaderLookup(this))
			paddingLeft = ImageLoader.dpToPx(17)
			paddingRight = ImageLoader.dpToPx(17)
			setGap(ImageLoader.dpToPx(8))

			setAutoExpand(false)
		}
	}

	override fun getItemId(position: Int): Long {
		return books[position].bookId.toLong()
	}

	override fun onBindViewHolder(holder: BookHolder, position: Int) {
		val bookHolder = holder as BookHolder

		val book = books[position]

		bookHolder.name?.text = book.name
		// Unlike words and status, the intro is bound for every cell, including the type 14 cells.
		bookHolder.desc?.text = book.intro

		ImageLoader.with(bookHolder.itemView.context)
			.load(book.coverInfo?.vert)
			.transition(DrawableTransitionOptions.withCrossFade())
			.apply(RequestOptions().error(R.drawable.default_cover).placeholder(R.drawable.default_cover))
			.into(bookHolder.cover!!)

		bookHolder.category?.text = book.subCategory
		// Only the position-0 cell shows the formatted read count and the publishing or finished
		// label chosen by whether minPrice equals 1.
		if (holder.itemViewType == 11) {
			bookHolder.words?.text = bookHolder.itemView.context.getString(R.string.word_count_unit).format(ToastUtils.formatCount(book.readCount))
			bookHolder.status?.text = if (book.minPrice == 1)
				bookHolder.itemView.context.getString(R.string.book_publishing_briefness)
			else
				bookHolder.itemView.context.getString(R.string.book_finished_briefness)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
		// Type 14 inflates the 1_4 layout, and type 11 uses the 1_1 layout.
		val itemView = LayoutInflater.from(parent.context).inflate(if (viewType == 14) {
			R.layout.fiery_novel_item_1_4
		} else {
			R.layout.fiery_novel_item_book_1_1
		}, parent, false)
		itemView.isClickable = true
		return BookHolder(itemView)
	}

	/**
	 * Replaces the list outright and redraws the whole section.
	 */
	override fun setBooks(books: List<Book>) {
		this.books = books
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return books.size
	}

	// Only the first position uses view type 11.
	override fun getItemViewType(position: Int): Int {
		return if (position == 0) {
			11
		} else {
			14
		}
	}
}
