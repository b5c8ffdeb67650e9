/*
 * Consumer that ignores each emitted value and only tells the fragment to stop refreshing.
 */
package app.home.store;

import io.reactivex.functions.Consumer;

public final class StringConsumer<T> implements Consumer<T> {
  public StringConsumer(NovelStoreFragment presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(T p1) {
    NovelStoreFragment.stopRefreshing(presenter);
  }

  public final NovelStoreFragment presenter;
}
