/*
 * Wraps each received list in a Resource and pushes it onto the chapter list presenter's chapter
 * subject, the same subject that RequestErrorConsumer feeds when a request fails.
 */
package app.presenter.request;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class RequestSuccessConsumer implements Consumer<List>
{
    public final ChapterListPresenter presenter;

    public RequestSuccessConsumer(ChapterListPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder chapterSubject = this.presenter.getChapterSubject();
        Resource resource = new Resource((List) (it));
        chapterSubject.getSubject().onNext(resource);
    }
}
