/*
 * Reports a failed call as a ViewState.Failure on the presenter's pageStateSubject, with the code
 * and description that ToastUtils derives from the error.
 */
package app.novel.detail.binding

import app.state.ViewState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class PageStateErrorHandler(val presenter: ReaderPresenter) : Consumer<Throwable>{
    override fun accept(e: Throwable) {
        presenter.pageStateSubject.onNext(
            ViewState.Failure(
                ToastUtils.toApiError(
                    e
                ).code, ToastUtils.toApiError(e).desc
            )
        )
    }

}
