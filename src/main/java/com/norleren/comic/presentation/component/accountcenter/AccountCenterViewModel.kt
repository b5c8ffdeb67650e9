package com.norleren.comic.presentation.component.accountcenter

import app.comic.data.ChapterBundleMapper
import app.comic.data.UserRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.UserBadgeMapper
import app.model.SlotBundle
import app.model.User
import com.norleren.comic.remote.model.UserBadgeModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The account tab's state: the signed-in user from the cache and the red dots of
 * v1/notification.usercenter. The fragment clears [disposables] when it detaches.
 */
class AccountCenterViewModel(private val repository: UserRepository) {
    val disposables = CompositeDisposable()
    private val notificationSubject = BehaviorSubject.create<SlotBundle>()

    fun isLoggedIn(): Boolean = repository.isLoggedIn()

    // Fetches the coins of the signed-in user again; the cache then feeds observerUser.
    fun loadUser() {
        if (repository.isLoggedIn()) {
            // Through the error resolver, so an expired sign-in raises the login-expired alert.
            disposables.add(repository.refreshUser().compose(repository.factory.remoteSource.singleErrorResolver())
                .subscribe({}, Throwable::printStackTrace))
        }
    }

    fun observerUser(): Observable<User> = repository.observeUser()

    fun getUserNotification(): Observable<SlotBundle> = notificationSubject.hide()

    fun subscribeNotifications() {
        if (!repository.isLoggedIn()) return
        val remote = repository.factory.remote
        disposables.add(remote.provider.getApiService().getUserNotification()
            .compose<UserBadgeModel>(ErrorHandlingTransformer)
            .map(UserBadgeMapper)
            .map(ChapterBundleMapper)
            .compose(repository.factory.remoteSource.singleErrorResolver())
            .compose(remote.singleSchedulers())
            .subscribe(notificationSubject::onNext, Throwable::printStackTrace))
    }

    fun refresh() {
        loadUser()
        subscribeNotifications()
    }
}
