/*
 * Stores each auto-buy value on the presenter and persists it for the book through the book
 * repository.
 */
package reader.presenter

import io.reactivex.functions.Consumer

class BooleanStateConsumer(val novelReaderPresenter: NovelReaderPresenter) :
    Consumer<Boolean> {
    override fun accept(booleanState: Boolean) {
        novelReaderPresenter.autoBuy = booleanState
        novelReaderPresenter.bookRepository.setAutoBuy(novelReaderPresenter.bookId, booleanState)
    }
}
