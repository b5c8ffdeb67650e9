package app.novel.detail.binding

import app.model.IndexPair
import app.presenter.PresenterContract
import app.state.ViewState
import app.tag.UserRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ReaderPresenter(
    val repository: UserRepo
) : PresenterContract {

    /**
     * Latest page state and balance are replayed to late subscribers.
     */
    val pageStateSubject = BehaviorSubject.create<ViewState>()
    val balanceSubject = BehaviorSubject.create<IndexPair>()

    /**
     * Starts at zero.
     */
    var page = 0

    val disposables = CompositeDisposable()
}
