/*
 * Wraps a NovelDetailActivity as a plain function value, so code that takes a (BookAndExt) -> Unit
 * can drive the activity's state update.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

import com.norleren.comic.domain.model.BookAndExt

/**
 * Passes each BookAndExt on to activity.updateBookState.
 */
class ShowBookExtensionFunction(private val activity: NovelDetailActivity) : (BookAndExt) -> Unit {
    override fun invoke(bookAndExt: BookAndExt) {
        activity.updateBookState(bookAndExt)
    }
}
