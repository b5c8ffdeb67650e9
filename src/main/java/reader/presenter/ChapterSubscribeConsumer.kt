package reader.presenter

import app.novel.chapter.ChapterSubscribeInfo
import io.reactivex.functions.Consumer
import result.Result

/**
 * Publishes a chapter's subscribe info, which the reader shows as the subscribe dialog.
 */
class ChapterSubscribeConsumer(private val presenter: NovelReaderPresenter) :
    Consumer<ChapterSubscribeInfo> {
    override fun accept(info: ChapterSubscribeInfo) {
        presenter.subscribeStateSubject.onNext(Result.Success(info))
    }
}
