package app.rx;

import io.reactivex.functions.Consumer;
import io.reactivex.Emitter;

public final class TargetConsumer implements Consumer<String> {
    public final Emitter target;

    public TargetConsumer(Emitter target) {
        this.target = target;
    }

    /**
     * The received string is ignored; only the StateCache LOCK marker is passed on to target.
     */
    public void accept(String it) {
        this.target.onNext(StateCache.INSTANCE.getLOCK());
    }
}
