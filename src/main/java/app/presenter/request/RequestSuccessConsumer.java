package app.presenter.request;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;
import java.util.List;

public final class RequestSuccessConsumer<T> implements Consumer<List>
{
    public final ChapterListPresenter presenter;

    public RequestSuccessConsumer(ChapterListPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder chapterSubject = ChapterListPresenter.getChapterSubject(this.presenter);
        // The list goes to Resource unchecked, so an empty list is forwarded like any other.
        Resource resource = new Resource((List) (it));
        chapterSubject.subject.a(resource);
    }
}
