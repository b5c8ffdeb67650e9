/*
 * Forwards each Book to the activity's setupBook, usable wherever a (Book) -> Unit function is
 * expected.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

import app.model.Book

class SetupBookFunction(private val activity: NovelDetailActivity) : (Book) -> Unit {
    override fun invoke(book: Book) {
        activity.setupBook(book)
    }
}
