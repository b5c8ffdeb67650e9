/*
 * Adds the ids from subscribe() into unlockedIds; duplicates collapse and nothing is ever removed.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class ChapterIdsCollector(
    private val presenter: ChapterReadPresenter,
) : Consumer<IntArray> {
    override fun accept(ids: IntArray) {
        presenter.unlockedIds += ids.toList()
    }
}
