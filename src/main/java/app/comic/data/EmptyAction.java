/*
 * Shared no-op Action singleton, for places where an Rx callback is required but nothing should
 * happen.
 */
package app.comic.data;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action
{
    public static final EmptyAction INSTANCE;

    @Override
    public final void run() {
    }

    static
    {
        EmptyAction emptyAction = new EmptyAction();
        INSTANCE = emptyAction;
    }
}
