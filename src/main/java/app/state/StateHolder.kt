package app.state

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class StateHolder<T>(value: T? = null) {

    /**
     * The constructor value stays in the field and is never pushed into the subject.
     */
    val subject: BehaviorSubject<T> = BehaviorSubject.create<T>()

    // The subject's latest value; the initial value while the subject holds none or has terminated
    var value: T? = value
        get() {
            return if (subject.hasValue()) subject.value else field
        }

    val asObservable: Observable<T>
        get() = subject.hide()

}
