/*
 * Maps a Unit event to the bookId of the BookInfoDialog's mBook. Kinds 0 and 1 give the same
 * result, and other kinds throw NullPointerException.
 */
package unnamed

import io.reactivex.functions.Function
import app.dialog.bookinfo.BookInfoDialog

class UnitToValueMapper(@JvmField val kind: Int, @JvmField val source: Any) : Function<Unit, Int> {
    @Throws(Exception::class)
    override fun apply(unit: Unit): Int {
        when (kind) {
            0 -> return (source as BookInfoDialog).mBook.bookId; 1 -> return (source as BookInfoDialog).mBook.bookId; else -> throw NullPointerException()
        }
    }
}
