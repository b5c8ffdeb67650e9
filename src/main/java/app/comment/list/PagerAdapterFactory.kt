/*
 * Creates the tab adapter from the fragment's child fragment manager and book id, both read when
 * invoked.
 */
package app.comment.list

class PagerAdapterFactory(private val fragment: CommentListFragment) :
    () -> CommentTabAdapter {
    override fun invoke(): CommentTabAdapter {
        return CommentTabAdapter(
            fragment.childFragmentManager,
            fragment.book.bookId
        )
    }
}
