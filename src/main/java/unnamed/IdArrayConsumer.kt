package unnamed

import app.reader.chapter.ChapterReadPresenter
import io.reactivex.functions.Consumer

/**
 * Chapter ids for the comic reader. Kind 0 adds unlocked chapter ids, kind 1 publishes the ids of
 * chapters the reader reported, which stay blocked.
 */
class IdArrayConsumer(private val kind: Int, private val presenter: ChapterReadPresenter) : Consumer<IntArray> {
    override fun accept(ids: IntArray) {
        when (kind) {
            0 -> presenter.unlockedIds += ids.toList()
            1 -> presenter.blockedIds.subject.onNext(ids)
        }
    }
}
