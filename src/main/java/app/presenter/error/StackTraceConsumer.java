/*
 * Prints each received throwable's stack trace to standard error and does nothing else; INSTANCE
 * is a shared copy for reuse.
 */
package app.presenter.error;

import io.reactivex.functions.Consumer;

public final class StackTraceConsumer implements Consumer<Throwable>
{
    public void accept(Throwable it) {
        it.printStackTrace();
    }

    public StackTraceConsumer()
    {

    }

    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();
}
