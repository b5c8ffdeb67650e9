/*
 * Forwards an error's message onto the book detail presenter's title subject, skipping errors that
 * carry no message.
 */
package app.presenter.error;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer<Throwable>
{
    public final BookDetailPresenter presenter;

    public ErrorMessageConsumer(BookDetailPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        String message = it.getMessage();
        // A throwable with a null message emits nothing, so the title subject never receives null.
        if (message != null) {

            this.presenter.getTitleSubject().getSubject().onNext(message);
        }
    }
}
