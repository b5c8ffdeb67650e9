package app.welfare

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.util.ImageLoader
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dalnetec.i18n.app.R

/**
 * The welfare page's recommended books: a title row, then the books three to a row with cover and
 * name. A tap on a book hands it to onRangeChanged.
 */
class WelfareAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var titleText: String = ""

    /** Extra span the title row takes beyond one column; 0 keeps it on a full row of its own. */
    var spanSize = 0

    val books: MutableList<Book> = mutableListOf()

    var onRangeChanged: ((Book) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (position == startPosition) 3 - spanSize else 1
            })
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) 2 else 6

    /** No books, no rows: the title is dropped too. */
    override fun getItemCount(): Int = if (books.isEmpty()) 0 else books.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            return TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.mhm_welfare_item_title, parent, false) as TextView)
        }
        val size = ImageLoader.dpToPx(96)
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, ImageLoader.dpToPx(8), 0, ImageLoader.dpToPx(8))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(cover, LinearLayout.LayoutParams(size * 3 / 4, size))
        val name = TextView(context).apply { maxLines = 1; gravity = Gravity.CENTER }
        cell.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return BookViewHolder(cell, cover, name).apply {
            // The book bound last (its index, kept on the row at bind time: the holder's adapter
            // position counts the rows of the page's other sections too).
            itemView.setOnClickListener {
                val index = itemView.tag as? Int ?: -1
                if (index in books.indices) onRangeChanged?.invoke(books[index])
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.titleView.text = titleText
        } else if (holder is BookViewHolder) {
            val book = books[position - 1]
            holder.itemView.tag = position - 1
            holder.nameView.text = book.name
            ImageLoader.with(context).load(book.coverInfo?.vert)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .into(holder.coverView)
        }
    }

    class TitleViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    class BookViewHolder(view: LinearLayout, val coverView: ImageView, val nameView: TextView) : RecyclerView.ViewHolder(view)
}
