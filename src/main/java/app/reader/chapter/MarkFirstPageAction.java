/*
 * RxJava action that, when run, adds the fixed value 0 to the collection returned by the owner
 * presenter's getUnlockedIds().
 */
package app.reader.chapter;

import io.reactivex.functions.Action;

public final class MarkFirstPageAction implements Action {
    public final ChapterReadPresenter owner;

    public MarkFirstPageAction(ChapterReadPresenter owner, boolean delay, boolean timeout) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.getUnlockedIds().add(0);
    }
}
