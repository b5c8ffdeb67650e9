package app.presenter.auth

import app.comic.data.UserRepository
import app.presenter.PresenterContract
import app.state.Resource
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
}
