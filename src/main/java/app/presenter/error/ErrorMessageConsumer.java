package app.presenter.error;

import i.b.d.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer<Throwable>
{
    public final BookDetailPresenter presenter;

    public ErrorMessageConsumer(BookDetailPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        String message = it.getMessage();
        // Throwables without a message are dropped; titleSubject then gets nothing, not a fallback
        // text.
        if (message != null) {

            this.presenter.titleSubject.subject.a(message);
        }
    }
}
