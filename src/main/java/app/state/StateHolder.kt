package app.state

import i.b.Observable
import i.b.e.j.NotificationLite
import i.b.i.BehaviorSubject

class StateHolder<T>(value: T? = null) {

    /**
     * The constructor value stays in the field and is never pushed into the subject.
     */
    val subject = BehaviorSubject<T>()

    // The subject's latest value; the initial value while the subject holds none or has terminated
    var value: T? = value
        get() {
            return when (val v = subject.c.get()) {
                null -> field
                else -> if (NotificationLite.b(v) || NotificationLite.c(v)) field else subject.l()
            }
        }

    val asObservable: Observable<T>
        get() = subject.hide()

}
