/*
 * An Action whose run does nothing; callers can reuse the shared INSTANCE instead of creating new
 * ones.
 */
package app.presenter.bookshelf;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action
{
    public EmptyAction()
    {

    }

    @Override
    public final void run()
    {

    }

    public static final EmptyAction INSTANCE = new EmptyAction();
}
