/*
 * Shared stateless RxJava consumer that casts its argument to Throwable and does nothing else, so
 * any error passed in is dropped.
 */
package app.reader.chapter;

import io.reactivex.functions.Consumer;

public final class NoopErrorConsumer implements Consumer<Object> {
    public static final NoopErrorConsumer INSTANCE = new NoopErrorConsumer();

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
    }
}
