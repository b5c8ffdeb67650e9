package reader.presenter

import io.reactivex.Completable
import io.reactivex.functions.Function

class PurchaseMapper(val novelReaderPresenter: NovelReaderPresenter) :
    Function<Boolean, Completable> {
    override fun apply(booleanState: Boolean): Completable {
        val presenter = this.novelReaderPresenter
        return presenter.bookRepository.setSubscribed(presenter.bookId, booleanState)
            .doOnSuccess(ChapterInfoHandler(presenter))
            .doOnError(FailureConsumer(this))
            .ignoreElement()
            .onErrorComplete()
    }
}
