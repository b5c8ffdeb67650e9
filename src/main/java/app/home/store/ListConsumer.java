package app.home.store;

import i.b.d.Consumer;

public final class ListConsumer<T> implements Consumer<T> {
  public ListConsumer(NovelStoreFragment presenter) {
    this.presenter = presenter;
  }

  /**
   * The emitted value is ignored; any emission just calls stopRefreshing.
   */
  @Override public void accept(T p1) {
    NovelStoreFragment.stopRefreshing(presenter);
  }

  public final NovelStoreFragment presenter;
}
