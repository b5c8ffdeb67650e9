/*
 * Shared RxJava Action whose run does nothing, for callers that need an action.
 */
package app.common.placeholder;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
