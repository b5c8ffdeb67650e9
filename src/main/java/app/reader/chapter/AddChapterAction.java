/*
 * RxJava action that, when run, adds the chapter's getStatus() value to the collection returned by
 * the owner presenter's getUnlockedIds().
 */
package app.reader.chapter;

import app.model.BookSummary2;

import io.reactivex.functions.Action;

public final class AddChapterAction implements Action {
    public final BookSummary2 chapter;
    public final ChapterReadPresenter owner;

    public AddChapterAction(BookSummary2 chapter, ChapterReadPresenter owner, boolean limit, boolean recache) {
        this.chapter = chapter;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.getUnlockedIds().add(chapter.getStatus());
    }
}
