/*
 * Forwards each Book it receives to the presenter's bookSubject through onNext, so that subject's
 * subscribers get the loaded book.
 */
package app.novel.detail.binding;

import app.model.Book;

import io.reactivex.functions.Consumer;

public final class BookLoadObserver implements Consumer<Book> {
    public final NovelDetailPresenter owner;

    public BookLoadObserver(NovelDetailPresenter novelDetailPresenter) {
        this.owner = novelDetailPresenter;
    }

    @Override
    public final void accept(Book book) {
        this.owner.bookSubject.onNext(book);
    }
}
