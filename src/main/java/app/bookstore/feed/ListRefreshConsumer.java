/*
 * Receives a list of books from an RxJava stream and only ends the StoreFragment's refresh state;
 * the list is cast but not otherwise read.
 */
package app.bookstore.feed;

import app.model.Book;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListRefreshConsumer<T> implements Consumer {
  public final StoreFragment page;

  public ListRefreshConsumer(StoreFragment storeFragment) {
    this.page = storeFragment;
  }

  @Override
  public void accept(Object obj) {
    List<Book> list = (List) obj;
    StoreFragment.stopRefresh(page);
  }
}
