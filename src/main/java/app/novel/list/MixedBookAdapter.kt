/*
 * Shows an append-only list of books as a four-column vlayout grid section whose cell types repeat
 * in groups of six. setBooks adds incoming books to the end of the mutable list, and clearBooks
 * empties it, so a caller resets with clearBooks and then calls setBooks. Each group of six starts
 * with two detailed type 11 cells followed by four type 14 cells. onCreateViewHolder inflates a
 * layout for each type, and onBindViewHolder adds read count and status only to the type 11 cells.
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

class MixedBookAdapter : SectionAdapter() {
	/**
	 * Holds every book passed to setBooks since the last clearBooks, and adapter positions index
	 * straight into this list.
	 */
	@JvmField var books: MutableList<Book>? = mutableListOf()

	override fun onCreateLayoutHelper(): LayoutHelper {
		return GridLayoutHelper(4).apply {
			// SixPatternSpanLookup sets span sizes on the four-column grid.
			setSpanSizeLookup(SixPatternSpanLookup(this))
			paddingLeft = ImageLoader.dpToPx(17)
			paddingRight = ImageLoader.dpToPx(17)
			setGap(ImageLoader.dpToPx(8))

			setAutoExpand(false)
		}
	}

	override fun getItemId(position: Int): Long {
		return books?.get(position)!!.bookId.toLong()
	}

	override fun onBindViewHolder(holder: BookHolder, position: Int) {
		val bookHolder = holder as BookHolder

		val book = books!![position]

		bookHolder.name?.text = book.name
		bookHolder.desc?.text = book.intro

		ImageLoader.with(bookHolder.itemView.context)
			.load(book.coverInfo?.vert)
			.transition(DrawableTransitionOptions.withCrossFade())
			.apply(RequestOptions().error(R.drawable.default_cover).placeholder(R.drawable.default_cover))
			.into(bookHolder.cover!!)

		bookHolder.category?.text = book.subCategory
		if (holder.itemViewType == 11) {
			bookHolder.words?.text = bookHolder.itemView.context.getString(R.string.word_count_unit).format(ToastUtils.formatCount(book.readCount))
			bookHolder.status?.text = if (book.minPrice == 1)
				bookHolder.itemView.context.getString(R.string.book_publishing_briefness)
			else
				bookHolder.itemView.context.getString(R.string.book_finished_briefness)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(if (viewType == 14) {
			R.layout.fiery_novel_item_1_4
		} else {
			R.layout.fiery_novel_item_book_1_1
		}, parent, false)
		itemView.isClickable = true
		return BookHolder(itemView)
	}

	override fun setBooks(books: List<Book>) {
		// Appends rather than replaces, so two calls with the same three books leave six entries
		// and six cells.
		this.books?.addAll(books)
		notifyDataSetChanged()
	}

	/**
	 * Empties the list so the next setBooks starts the grid over at position 0 and the pattern of
	 * six starts again.
	 */
	fun clearBooks() {
		books?.clear()
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return books?.size!!
	}

	// The first two positions of every group of six use view type 11, the rest 14.
	override fun getItemViewType(position: Int): Int {
		// Takes the position modulo 6, so position 7 gives 1 and type 11, while position 8 gives 2
		// and type 14, and so on for each group.
		return if (position % 6 == 0 || position % 6 == 1) {
			11
		} else {
			14
		}
	}
}
