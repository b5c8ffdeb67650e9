/*
 * Rx consumer that takes a String and does nothing with it; the shared INSTANCE can go wherever a
 * no-op consumer is needed.
 */
package app.reward.log;

import io.reactivex.functions.Consumer;

public final class EmptyStringConsumer<T> implements Consumer<String> {
    public static final EmptyStringConsumer INSTANCE = new EmptyStringConsumer<>();

    public EmptyStringConsumer() {
    }

    @Override
    public void accept(String c) {
    }
}
