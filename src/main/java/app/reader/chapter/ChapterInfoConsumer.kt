/*
 * Publishes a reading history to chapterInfoState, where resolveChapterId reads the last-read
 * chapter id.
 */
package app.reader.chapter

import app.model.ReadingHistory

import io.reactivex.functions.Consumer

class ChapterInfoConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<ReadingHistory> {
    override fun accept(history: ReadingHistory) {
        presenter.getChapterInfo().subject.onNext(history)
    }
}
