/*
 * Handles a failed chapter request by building a Resource from the error message and pushing it
 * onto the chapter list presenter's chapter subject.
 */
package app.presenter.request;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer implements Consumer<Throwable>
{
    public final ChapterListPresenter presenter;

    public RequestErrorConsumer(ChapterListPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {

        StateHolder chapterSubject = this.presenter.getChapterSubject();
        String message;
        // A throwable without a message falls back to a fixed request-failed text, so the Resource
        // never gets a null message.
        if ((message = it.getMessage()) == null) {
            message = "请求失败";
        }

        Resource resource = new Resource(message);
        chapterSubject.getSubject().onNext(resource);
    }
}
