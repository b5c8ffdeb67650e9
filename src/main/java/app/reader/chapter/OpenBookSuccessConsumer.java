/*
 * Success path for opening a book: casts the emitted value to a List and wraps it in a Resource
 * pushed onto the presenter's chapter-groups subject, the same subject the open-book error
 * consumers feed.
 */
package app.reader.chapter;

import java.util.List;

import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class OpenBookSuccessConsumer implements Consumer<Object> {
    public final ChapterReadPresenter owner;

    public OpenBookSuccessConsumer(ChapterReadPresenter chapterReadPresenter) {
        this.owner = chapterReadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        List accept = (List) obj;
        this.owner.getChapterGroups().getSubject().onNext(new Resource(accept));
    }
}
