package app.presenter.auth

import app.comic.data.UserRepository
import app.presenter.PresenterContract
import app.state.Resource
import app.state.ResourceStatus
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the phone binding screen: querySubject carries the verify-code messages,
 * resultSubject the outcome of the binding.
 */
class ResultPresenter(val repository: UserRepository) : PresenterContract {
    val disposables = CompositeDisposable()
    val querySubject = StateHolder<String>()
    val resultSubject = StateHolder<Resource<Any?>>()

    init {
        // After a binding succeeds the user is fetched again, so the stored user (and the screens that show it) has the
        // phone. Kept out of disposables: the binding screen closes on success and must not cancel the fetch.
        resultSubject.asObservable.filter { it.state == ResourceStatus.SUCCESS }.firstElement()
            .flatMapObservable { repository.fetchUser() }
            .subscribe({}, Throwable::printStackTrace)
    }
}
