/*
 * Shared stateless RxJava Action whose run() does nothing, usable wherever an Action is required.
 */
package app.reader.chapter;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
