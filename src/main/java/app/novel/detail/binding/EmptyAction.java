/*
 * Action whose run does nothing. The single static instance serves wherever a no-op callback is
 * required.
 */
package app.novel.detail.binding;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction instance = new EmptyAction();

    @Override
    public final void run() {
    }
}
