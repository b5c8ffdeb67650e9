/*
 * First step of load()'s chain; it publishes the book's reading history to chapterInfoState before
 * the bought ids are fetched.
 */
package app.reader.chapter

import app.model.ReadingHistory

import io.reactivex.functions.Consumer

class LatestChapterConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<ReadingHistory> {
    override fun accept(history: ReadingHistory) {
        presenter.getChapterInfo().subject.onNext(history)
    }
}
