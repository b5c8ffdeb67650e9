/*
 * Receives a String message from an RxJava stream and only ends the StoreFragment's refresh state;
 * anything other than a String throws ClassCastException.
 */
package app.bookstore.feed;

import io.reactivex.functions.Consumer;

public final class MessageConsumer<T> implements Consumer {
  public final StoreFragment page;

  public MessageConsumer(StoreFragment storeFragment) {
    this.page = storeFragment;
  }

  @Override
  public void accept(Object obj) {
    String message = (String) obj;
    StoreFragment.stopRefresh(page);
  }
}
