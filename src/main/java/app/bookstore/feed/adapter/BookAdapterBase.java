package app.bookstore.feed.adapter;

import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder;

import vlayout.helper.a_2;

import app.model.Book;

import java.util.List;

/**
 * Every book section adapter fills its rows through setItems. Whether a call replaces or appends
 * depends on the subclass.
 */
public abstract class BookAdapterBase extends a_2.a_3<StoreBookHolder> {
  public abstract void setItems(List<Book> list);
}
