/*
 * Resets the store feed on a refresh signal. It empties the appended book grid, sets the load
 * offset back to zero, turns off the no-more footer and asks the view model to reload the current
 * section.
 */
package app.bookstore.feed;

import app.bookstore.feed.adapter.AppendGridAdapter;

import config.AppConfig;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class RefreshConsumer<T> implements Consumer {
  public final StoreFragment page;

  public RefreshConsumer(StoreFragment storeFragment) {
    this.page = storeFragment;
  }

  @Override
  public void accept(Object obj) {
    Unit unit = (Unit) obj;
    AppendGridAdapter bookAdapter = page.bookAdapter;
    // Clearing is needed because AppendGridAdapter.setItems appends, so any later setItems call
    // would otherwise add books after the old ones.
    bookAdapter.items.clear();
    bookAdapter.notifyDataSetChanged();
    // The "guess you like" pages start again from the first book.
    page.setLoadedCount(0);
    page.loadMoreAdapter.setShowNoMoreEnabled(false);
    StoreFragment.getViewModel(page).refreshData(AppConfig.section);
  }
}
