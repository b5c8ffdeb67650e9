/*
 * Subscribes to StateCache keys that match its key and passes each one to TargetConsumer with the
 * emitter. It ties cleanup to the emitter through DisposeRunnable, then emits LOCK once, so
 * downstream work runs at once on subscription. Both steps are skipped if the subscriber has
 * already cancelled.
 */
package app.rx

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposables

class KeyEmitter(val key: String) : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val sub = StateCache.observe(key)
                .doOnNext(TargetConsumer(emitter))
                .subscribe()
            emitter.setDisposable(Disposables.fromAction(DisposeRunnable(sub)))
        }
        if (!emitter.isCancelled) {
            emitter.onNext(StateCache.LOCK)
        }
    }
}
