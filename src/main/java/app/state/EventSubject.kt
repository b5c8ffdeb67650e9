/*
 * Event channel over a PublishSubject. asObservable hides the subject from subscribers, who only
 * see items sent after they subscribe.
 */
package app.state

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventSubject<T> {

    val subject: PublishSubject<T> = PublishSubject.create<T>()

    val asObservable: Observable<T>
        get() = subject.hide()

}
