/*
 * Consumer that casts each emitted value to ReadingHistory and passes it to addBanner; any other
 * type throws ClassCastException.
 */
package app.home.store;

import app.model.ReadingHistory;
import io.reactivex.functions.Consumer;

public final class ResultConsumer<T> implements Consumer<T> {
  public ResultConsumer(NovelStoreFragment presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(T p1) {
    NovelStoreFragment.addBanner(presenter, (ReadingHistory) p1);
  }

  public final NovelStoreFragment presenter;
}
