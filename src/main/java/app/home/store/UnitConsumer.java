/*
 * Consumer that ignores each emitted value and asks the fragment to reload its recommends.
 */
package app.home.store;

import io.reactivex.functions.Consumer;

public final class UnitConsumer<T> implements Consumer<T> {
  public UnitConsumer(NovelStoreFragment presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(T p1) {
    NovelStoreFragment.reloadRecommends(presenter);
  }

  public final NovelStoreFragment presenter;
}
