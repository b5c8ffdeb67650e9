/*
 * Turns a tap in the book detail list into navigation. The clicked item is looked up by position;
 * book list and grid entries open another detail screen for their book id, and catalog entries
 * open the reader at that chapter.
 */
package app.bookdetail;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.model.Book;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter;
import com.norleren.comic.app.component.reader.ReaderActivity;

import java.util.List;

public final class BookDetailItemClick extends OnItemClickListener {
    public final BookDetailActivity activity;

    @Override
    public void onSimpleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        List<?> data;
        // A null adapter or null data gives a null item, which matches no instanceof branch, so
        // the tap does nothing. The index i must be valid for data.
        Object item = baseQuickAdapter != null && (data = baseQuickAdapter.getData()) != null ? data.get(i) : null;
        if (item instanceof BookDetailAdapter.BookItemEntity) {
            BookDetailActivity.launcher.start(this.activity, ((BookDetailAdapter.BookItemEntity) item).book.bookId);
        } else if (item instanceof BookDetailAdapter.BookGridEntity) {
            BookDetailActivity.launcher.start(this.activity, ((BookDetailAdapter.BookGridEntity) item).book.bookId);
        } else if (item instanceof BookDetailAdapter.CatalogEntity) {
            BookDetailAdapter.CatalogEntity catalog = (BookDetailAdapter.CatalogEntity) item;
            // A chapter whose getWordCount is 1 needs a logged-in user. Without one, the login
            // screen opens instead of the reader.
            if (catalog.chapter.getWordCount() == 1) {
                if (!BookDetailActivity.getViewModel(this.activity).isLoggedIn()) {
                    LoginActivity.start(this.activity);
                    return;
                }
            }
            // The reader takes the activity's current book id, so while getBookDetail is null the
            // catalog tap is dropped silently.
            Book book = BookDetailActivity.getBookDetail(this.activity);
            if (book != null) {
                ReaderActivity.start(this.activity, book.bookId, catalog.chapter.getStatus());
            }
        }
    }

    public BookDetailItemClick(BookDetailActivity bookDetailActivity) {
        this.activity = bookDetailActivity;
    }
}
