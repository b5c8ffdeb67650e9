/*
 * Routes RxJava results to a HistoryFragment, with the action chosen by kind. Kind 0 passes a
 * book-list resource to handleResult. Kind 1 first pushes false on the view model's dismissEvents
 * subject, then passes a reading-history resource to renderBooks.
 */
package unnamed

import app.state.Resource
import app.model.BookAndExt
import app.model.ReadingHistory
import app.ui.tabs.status.HistoryFragment
import io.reactivex.functions.Consumer

class BookshelfResultConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        // Any kind other than 0 or 1 throws NullPointerException on the first result it receives.
        when (kind) {
            0 -> {
                val res = result as Resource<Any>
                val fragment = owner as HistoryFragment
                fragment.handleResult(res as Resource<List<BookAndExt>>)
                return
            }
            1 -> {
                val res = result as Resource<Any>
                val fragment = owner as HistoryFragment
                fragment.getViewModel().dismissEvents.subject.onNext(false)
                fragment.renderBooks(res as Resource<List<ReadingHistory>>)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
