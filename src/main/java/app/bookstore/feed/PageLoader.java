/*
 * Loads the next page of recommended books when the load-more action runs. It passes the current
 * AppConfig section and the fragment's loaded count as the offset to the repository, logs any
 * error first, and hands results and errors to consumers bound to the view model. The subscription
 * goes into the view model's disposables.
 */
package app.bookstore.feed;

import app.bookstore.loadmore.ActionHost;

import app.comic.data.CachedHomeRepository;

import app.data.callback.BookstorePresenter;
import app.data.callback.LogErrorConsumer;
import app.data.callback.RefreshErrorConsumer;
import app.data.callback.RefreshListConsumer;

import config.AppConfig;

import io.reactivex.disposables.Disposable;

public final class PageLoader implements ActionHost.ActionHandler {
  public final StoreFragment page;

  public PageLoader(StoreFragment storeFragment) {
    this.page = storeFragment;
  }

  @Override
  public final void load(ActionHost.ActionContext actionContext) {
	BookstorePresenter viewModel = StoreFragment.getViewModel(page);
    int sectionIndex = AppConfig.section;
    int loadedCount = StoreFragment.getLoadedCount(page);
    // The cast throws ClassCastException if the view model holds any other repository type.
    CachedHomeRepository bookStoreRepository = (CachedHomeRepository) viewModel.getMBookStoreRepository();
    Disposable subscribeWith = bookStoreRepository.loadMoreRecommends(sectionIndex, loadedCount)
        .doOnError(LogErrorConsumer.INSTANCE)
        .subscribe(new RefreshListConsumer(viewModel), new RefreshErrorConsumer(viewModel));

    viewModel.disposables.add(subscribeWith);
  }
}
