/*
 * Singleton error consumer that swallows every Throwable it receives, so a subscription that uses
 * it reports no failure anywhere.
 */
package app.comic.data;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer<T> implements Consumer
{
    public static final ErrorIgnoreConsumer INSTANCE;

    @Override
    public final void accept(Object it) {
        // Only cast, never used; a non-Throwable argument throws ClassCastException.
        Throwable error = (Throwable) it;
    }

    static
    {
        ErrorIgnoreConsumer errorIgnoreConsumer = new ErrorIgnoreConsumer();
        INSTANCE = errorIgnoreConsumer;
    }
}
