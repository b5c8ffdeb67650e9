/*
 * Shared stateless RxJava consumer that casts its argument to Throwable and does nothing else, so
 * any error passed in is dropped.
 */
package app.reader.chapter;

import io.reactivex.functions.Consumer;

public final class SwallowErrorConsumer implements Consumer<Object> {
    public static final SwallowErrorConsumer INSTANCE = new SwallowErrorConsumer();

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
    }
}
