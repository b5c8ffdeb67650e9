package app.state

import i.b.Observable
import i.b.i.PublishSubject

class EventSubject<T> {

    /**
     * Callers subscribe via asObservable; events are pushed through subject.
     */
    val subject = PublishSubject<T>()

    val asObservable: Observable<T>
        get() = subject.hide()

}
