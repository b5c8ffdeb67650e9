/*
 * Base class for the feed's book adapters: a vlayout DelegateAdapter adapter with StoreBookHolder
 * rows that also takes a list of books through setItems.
 */
package app.bookstore.feed.adapter;

import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.model.Book;

import java.util.List;

public abstract class BookAdapterBase extends DelegateAdapter.Adapter<StoreBookHolder> {
  public abstract void setItems(List<Book> list);
}
