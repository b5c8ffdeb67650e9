/*
 * Builds Flowables that run a callable on the io scheduler once on subscription and again whenever
 * KeyEmitter signals for its key. Results are wrapped in Holder so that null results are filtered
 * out rather than emitted. LATEST backpressure keeps only the newest pending trigger while the
 * callable is busy.
 */
package app.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object StateCache {
    val LOCK = Any()
    /**
     * Keys pushed here trigger every cached Flowable that observes that key. A PublishSubject does
     * not replay, so a key pushed before a subscription is missed.
     */
    val subject = PublishSubject.create<String>()

    class Holder<T>(val value: T)

    @Suppress("UNCHECKED_CAST")
    fun <T> cached(key: String, callable: () -> T): Flowable<T> {
        return Flowable.create(KeyEmitter(key), BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())
            .map(InvokeMapper<Any, T>(callable))
            .filter(NonNullFilter)
            .map(ValueUnwrapper) as Flowable<T>
    }

    fun observe(key: String): Observable<String> {
        return subject.hide().filter(KeyMatcher(key))
    }
}
