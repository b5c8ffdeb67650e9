/*
 * Supplies the book id from the fragment's "book_id" argument, or 0 when the fragment has no
 * arguments.
 */
package app.download.ui

class BookIdProvider(private val fragment: DownloadManagerFragment) : () -> Int {
    override fun invoke(): Int {
        return fragment.arguments?.getInt("book_id") ?: 0
    }

}
