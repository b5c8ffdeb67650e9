package app.presenter.error;

import i.b.d.Action;

public final class NoOpAction implements Action
{
    public NoOpAction()
    {

    }

    @Override
    public final void run() {
    }

    /**
     * Shared instance; run does nothing, so one instance serves every caller.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();
}
