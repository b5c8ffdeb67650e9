/*
 * Forwards each ChapterSubscribeInfo it receives to the presenter's bookInfoState subject, so that
 * subject's subscribers see it.
 */
package app.reader.chapter

import app.novel.chapter.ChapterSubscribeInfo
import io.reactivex.functions.Consumer

internal class ItemConsumer(private val presenter: ChapterReadPresenter) : Consumer<ChapterSubscribeInfo> {
    override fun accept(bookInfo: ChapterSubscribeInfo) {
        presenter.bookInfoState.subject.onNext(bookInfo)
    }
}
