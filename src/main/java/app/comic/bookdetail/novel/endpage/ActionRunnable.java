package app.comic.bookdetail.novel.endpage;

import app.comic.data.ReadingRepository;

import io.reactivex.functions.Action;

/**
 * Rx Action that adds bookId to the bookshelf when run. bookRepo must be a ReadingRepository,
 * or run() throws ClassCastException.
 */
public final class ActionRunnable implements Action {
    public final CommentViewModel viewModel;
    public final int bookId;

    public ActionRunnable(CommentViewModel commentViewModel, int i) {
        this.viewModel = commentViewModel;
        this.bookId = i;
    }

    @Override
    public final void run() {
        ((ReadingRepository) this.viewModel.bookRepo).addBookToBookshelf(this.bookId).blockingAwait();
    }
}
