package app.comic.bookdetail.novel.endpage;

import app.repository.ReadingRepositoryImpl;

import io.reactivex.functions.Action;

/**
 * Rx Action that adds bookId to the bookshelf when run. bookRepo must be a ReadingRepositoryImpl,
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
        ((ReadingRepositoryImpl) this.viewModel.bookRepo).addBookToBookshelf(this.bookId);
    }
}
