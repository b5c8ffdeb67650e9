/*
 * Turns each distinct auto-buy value into a Completable that saves the setting, reloads the book
 * with its extension data for ChapterInfoHandler, and reports failures as a page state.
 */
package reader.presenter

import io.reactivex.Completable
import io.reactivex.functions.Function

class PurchaseMapper(@JvmField val novelReaderPresenter: NovelReaderPresenter) :
    Function<Boolean, Completable> {
    override fun apply(booleanState: Boolean): Completable {
        val presenter = this.novelReaderPresenter
        // The setting is saved before the reload. onErrorComplete swallows failures after
        // FailureConsumer has shown them, so one failure does not end the autoBuySubject stream in
        // subscribe.
        return Completable.fromAction { presenter.bookRepository.setAutoBuy(presenter.bookId, booleanState) }
            .andThen(presenter.bookRepository.getBookAndExt(presenter.bookId))
            .doOnSuccess(ChapterInfoHandler(presenter))
            .doOnError(FailureConsumer(this))
            .ignoreElement()
            .onErrorComplete()
    }
}
