/*
 * Pushes a list into one of two subjects on a SearchHistoryPresenter, with the items cast to
 * strings. Kind 0 feeds historyLiveData, kind 1 feeds hotWordLiveData, and other kinds throw
 * NullPointerException.
 */
package unnamed

import app.search.SearchHistoryPresenter
import io.reactivex.functions.Consumer

class ListUpdateConsumer(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : Consumer<List<Any>> {
    override fun accept(items: List<Any>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as SearchHistoryPresenter).hotWordLiveData.subject.onNext(items as List<String>)
            return
        }
        (owner as SearchHistoryPresenter).historyLiveData.subject.onNext(items as List<String>)
    }
}
