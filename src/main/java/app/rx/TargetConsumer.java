package app.rx;

import i.b.d.Consumer;
import i.b.g_2;

public final class TargetConsumer<T> implements Consumer<String> {
    public final g_2 target;

    public TargetConsumer(g_2 target) {
        this.target = target;
    }

    /**
     * The received string is ignored; only StateCache.getLock(INSTANCE) is passed on to target.
     */
    public void accept(String it) {
        this.target.a(StateCache.getLock(StateCache.INSTANCE));
    }
}
