/*
 * RxJava error consumer that drops the Throwable itself and emits a Resource holding the fixed
 * text "Failed to open book" on the presenter's chapter-groups subject.
 */
package app.reader.chapter;

import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class OpenBookErrorLogger implements Consumer<Object> {
    public final ChapterReadPresenter owner;

    public OpenBookErrorLogger(ChapterReadPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        this.owner.getChapterGroups().getSubject().onNext(new Resource("Failed to open book"));
    }
}
