package app.novel.detail.binding

import app.model.IndexPair
import app.presenter.PresenterContract
import app.state.ViewState
import app.tag.UserRepo
import app.comic.data.UserRepository
import app.data.mapper.ErrorHandlingTransformer
import com.norleren.comic.remote.model.RewardModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ReaderPresenter(
    val repository: UserRepo
) : PresenterContract {

    /**
     * Latest page state and balance are replayed to late subscribers.
     */
    @JvmField val pageStateSubject = BehaviorSubject.create<ViewState>()
    @JvmField val balanceSubject = BehaviorSubject.create<IndexPair>()

    /**
     * Starts at zero.
     */
    var page = 0

    val disposables = CompositeDisposable()

    /** The book the reward goes to. */
    var bookId = 0

    /** The user's coins and bonus coins (v1/user.surplus) into balanceSubject. */
    fun requestBalance() {
        disposables.add((repository as UserRepository).refreshUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultObserver(this), PageStateErrorHandler(this)))
    }

    /** Rewards the book with total coins (v1/reward); Idle or a Failure goes to pageStateSubject. */
    fun reward(bookId: Int, total: Int) {
        disposables.add((repository as UserRepository).remoteClient().reward(RewardModel(bookId, total))
            .compose(ErrorHandlingTransformer.instance)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExecuteAction(this), PageStateErrorHandler(this)))
    }
}
