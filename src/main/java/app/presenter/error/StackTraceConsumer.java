package app.presenter.error;

import i.b.d.Consumer;

public final class StackTraceConsumer<T> implements Consumer<Throwable>
{
    /**
     * Only prints to standard error; the throwable is neither rethrown nor forwarded.
     */
    public void accept(Throwable it) {
        it.printStackTrace();
    }

    public StackTraceConsumer()
    {

    }

    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer<>();
}
