package reader.presenter

import core.state.PageState
import io.reactivex.functions.Consumer
import util.toFailure

/**
 * Reaches the presenter through PurchaseMapper and turns the error into a Failure page state with
 * its code and description.
 */
class FailureConsumer(val novelReaderPresenter: PurchaseMapper) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val failure = error.toFailure()
        novelReaderPresenter.novelReaderPresenter.pageStateSubject.onNext(
            PageState.Failure(failure.code, failure.desc)
        )
    }
}
