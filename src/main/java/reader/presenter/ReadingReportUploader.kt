/*
 * Sends today's reading report for the signed-in user and hands the result to ContentHandler;
 * errors are only printed.
 */
package reader.presenter

import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.model.TaskResult
import core.domain.repository.BookRepo
import core.domain.repository.UserRepo
import app.presenter.PresenterContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import app.util.ToastUtils

class ReadingReportUploader(val mUserRepository: UserRepo, val bookRepository: BookRepo) : PresenterContract {
    val disposables = CompositeDisposable()
    @JvmField
    val reportSubject: BehaviorSubject<TaskResult> = BehaviorSubject.create()

    fun uploadReport() {
        // The repository is cast to UserRepository to read the id, and an id of 0 or below sends
        // nothing.
        val userId = (mUserRepository as UserRepository).getUserId()
        if (userId <= 0) return
        // The date sent is the start of the current day in epoch seconds: startOfDay's millisecond
        // result is divided by 1000 and truncated to Int.
        val date = (ToastUtils.startOfDay(System.currentTimeMillis()) / 1000).toInt()
        disposables.add((bookRepository as ReadingRepository)
            .reportReading(userId, date, true)
            .subscribe(ContentHandler(this), Consumer<Throwable> { it.printStackTrace() }))
    }
}
