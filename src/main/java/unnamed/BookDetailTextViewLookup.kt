/*
 * Looks up a TextView in BookDetailActivity by kind with findViewById on every invoke: 0
 * book_detail_add, 1 book_detail_label, 2 book_detail_download, 3 book_detail_name. Nothing is
 * cached, and any other kind throws NullPointerException.
 */
package unnamed

import android.widget.TextView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

class BookDetailTextViewLookup(val kind: Int, val owner: Any) : Function0<TextView?> {
    override fun invoke(): TextView? {
        when (kind) {
            3 -> return  (owner as BookDetailActivity).findViewById(R.id.book_detail_name)
            2 -> return  (owner as BookDetailActivity).findViewById(R.id.book_detail_download)
            1 -> return  (owner as BookDetailActivity).findViewById(R.id.book_detail_label)
            0 -> return   (owner as BookDetailActivity).findViewById(R.id.book_detail_add)
            else -> throw NullPointerException()
        }
    }

}
