/*
 * Shows books as a two-column vlayout grid section in which the first book gets a detailed cell
 * and the rest get compact ones. getItemViewType gives position 0 type 11 and every other position
 * type 12. onCreateViewHolder picks a layout from that type, and onBindViewHolder fills intro and
 * status only for type 11. setBooks replaces the list that backs the count, the ids and the
 * binding.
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

class CompactBookAdapter : SectionAdapter() {
	@JvmField var books = listOf<Book>()

	override fun onCreateLayoutHelper(): LayoutHelper {
		// Uses two spans with 17dp side padding and an 8dp gap, and takes span sizes from
		// FullSpanFirstLookup bound to this helper.
		return GridLayoutHelper(2).apply {
			setSpanSizeLookup(FullSpanFirstLookup(this))
			paddingLeft = ImageLoader.dpToPx(17)
			paddingRight = ImageLoader.dpToPx(17)
			setGap(ImageLoader.dpToPx(8))

			setAutoExpand(false)
		}
	}

	override fun getItemId(position: Int): Long {
		// Ids come from bookId, so two entries with the same bookId get the same id.
		return books[position].bookId.toLong()
	}

	override fun onBindViewHolder(holder: BookHolder, position: Int) {
		val bookHolder = holder as BookHolder

		val book = books[position]

		bookHolder.name?.text = book.name

		ImageLoader.with(bookHolder.itemView.context)
			.load(book.coverInfo?.vert)
			.transition(DrawableTransitionOptions.withCrossFade())
			.apply(RequestOptions().error(R.drawable.default_cover).placeholder(R.drawable.default_cover))
			.into(bookHolder.cover!!)

		bookHolder.category?.text = book.subCategory
		bookHolder.words?.text = bookHolder.itemView.context.getString(R.string.word_count_unit).format(ToastUtils.formatCount(book.readCount))
		// Only the position-0 cell binds intro and status, so compact cells never have those views
		// set here.
		if (holder.itemViewType == 11) {
			bookHolder.desc?.text = book.intro
			// A minPrice of exactly 1 selects the publishing label, and any other value, such as 0
			// or 2, selects the finished label.
			bookHolder.status?.text = if (book.minPrice == 1)
				bookHolder.itemView.context.getString(R.string.book_publishing_briefness)
			else
				bookHolder.itemView.context.getString(R.string.book_finished_briefness)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
		// Type 12 inflates the 1_2 layout, while type 11 and any other type fall back to the 1_1
		// layout.
		val itemView = LayoutInflater.from(parent.context).inflate(if (viewType == 12) {
			R.layout.fiery_novel_item_book_1_2
		} else {
			R.layout.fiery_novel_item_book_1_1
		}, parent, false)
		itemView.isClickable = true
		return BookHolder(itemView)
	}

	/**
	 * Replaces the whole list rather than appending, then redraws every item, since
	 * notifyDataSetChanged reports no finer changes.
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
			12
		}
	}
}
