/*
 * Returns a view of BookDetailActivity picked by kind: 0 book_detail_cover, 1
 * book_detail_desc_tip, 2 book_detail_share. Each call runs findViewById again, and any other kind
 * throws NullPointerException.
 */
package unnamed

import android.widget.ImageView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

class BookDetailImageViewLookup(val kind: Int, val owner: Any) : Function0<ImageView?> {
    override fun invoke(): ImageView? {
        when (kind) {
            2 -> return (owner as BookDetailActivity).findViewById(R.id.book_detail_share)
            1 -> return (owner as BookDetailActivity).findViewById(R.id.book_detail_desc_tip)
            0 -> return (owner as BookDetailActivity).findViewById(R.id.book_detail_cover)
            else -> throw NullPointerException()
        }
    }

}
