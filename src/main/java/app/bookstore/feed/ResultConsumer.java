/*
 * Passes each ReadingHistory emitted by an RxJava stream to StoreFragment.updateBanner for the
 * fragment it was built with.
 */
package app.bookstore.feed;

import app.model.ReadingHistory;

import io.reactivex.functions.Consumer;

public final class ResultConsumer<T> implements Consumer {
  public final StoreFragment page;

  public ResultConsumer(StoreFragment storeFragment) {
    this.page = storeFragment;
  }

  @Override
  public void accept(Object obj) {
    StoreFragment.updateBanner(this.page, (ReadingHistory) obj);
  }
}
