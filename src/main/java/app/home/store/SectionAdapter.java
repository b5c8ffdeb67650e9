/*
 * Abstract vlayout delegate adapter producing BookHolder rows; subclasses receive their book list
 * through setBooks.
 */
package app.home.store;

import app.model.Book;
import com.norleren.comic.app.fiery.novel.adapter.BookHolder;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;

public abstract class SectionAdapter extends DelegateAdapter.Adapter<BookHolder> {

    public abstract void setBooks(List<Book> books);

}
