/*
 * Forwards each Book it receives to the presenter's bookSubject through onNext, exactly as
 * BookLoadObserver does.
 */
package app.novel.detail.binding;

import app.model.Book;

import io.reactivex.functions.Consumer;

public final class BookSaveObserver implements Consumer<Book> {
    public final NovelDetailPresenter owner;

    public BookSaveObserver(NovelDetailPresenter novelDetailPresenter) {
        this.owner = novelDetailPresenter;
    }

    @Override
    public final void accept(Book book) {
        this.owner.bookSubject.onNext(book);
    }
}
