/*
 * RxJava error consumer that ignores the Throwable's details and pushes a Resource built from the
 * fixed message "Failed to open book" onto the presenter's chapter-groups subject.
 */
package app.reader.chapter;

import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class OpenBookErrorConsumer implements Consumer<Object> {
    public final ChapterReadPresenter owner;

    public OpenBookErrorConsumer(ChapterReadPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        this.owner.getChapterGroups().getSubject().onNext(new Resource("Failed to open book"));
    }
}
