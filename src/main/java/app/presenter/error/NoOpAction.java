/*
 * An Action whose run does nothing; the shared INSTANCE can be reused by any caller.
 */
package app.presenter.error;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action
{
    public NoOpAction()
    {

    }

    @Override
    public final void run() {
    }

    public static final NoOpAction INSTANCE = new NoOpAction();
}
