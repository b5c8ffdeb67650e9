package reader.presenter

import app.state.ViewState
import app.util.ToastUtils
import com.norleren.comic.domain.exception.Failure
import io.reactivex.functions.Consumer

/**
 * A failed chapter load. A chapter not bought yet (NO_SUBSCRIBE) asks for its price, which the
 * reader shows in the subscribe dialog; any other failure becomes a failure page state, and the
 * reader retries or shows the message by its code.
 */
class ChapterErrorConsumer(private val presenter: NovelReaderPresenter, private val chapterId: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val failure = ToastUtils.toApiError(error)
        if (failure.code == Failure.NO_SUBSCRIBE) {
            presenter.observeChapterSubscribeInfo(chapterId)
        } else {
            presenter.pageStateSubject.onNext(ViewState.Failure(failure.code, failure.desc))
        }
    }
}
