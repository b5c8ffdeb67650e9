/*
 * Merges each emitted id array into the presenter's unlockedIds set; duplicate ids collapse.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class ChapterIdsAdder(
    private val presenter: ChapterReadPresenter,
) : Consumer<IntArray> {
    override fun accept(ids: IntArray) {
        presenter.unlockedIds += ids.toList()
    }
}
