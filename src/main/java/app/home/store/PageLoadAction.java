/*
 * Load-more handler: when the host calls load, it reads the view model, gender and current item
 * count from the fragment and asks the cached repository for more recommendations. The repository
 * must be a CachedHomeRepository or the cast throws.
 */
package app.home.store;

import app.bookstore.loadmore.ActionHost;
import app.comic.data.CachedHomeRepository;
import app.data.callback.BookstoreRefreshPresenter;
import app.data.callback.LocalNotifyHandler;
import app.data.callback.LocalRefreshHandler;
import io.reactivex.disposables.Disposable;

public final class PageLoadAction implements ActionHost.ActionHandler {
  public PageLoadAction(NovelStoreFragment presenter) {
    this.presenter = presenter;
  }

  @Override public final void load(ActionHost.ActionContext context) {
    BookstoreRefreshPresenter viewModel = NovelStoreFragment.getViewModel(presenter);
    int gender = NovelStoreFragment.getGender(presenter);
    int itemCount = NovelStoreFragment.getItemCount(presenter);
    // Load the next page after the items already shown and keep the subscription with the view model
    Disposable disposable = ((CachedHomeRepository) viewModel.getMBookStoreRepository())
        .loadMoreRecommends(gender, itemCount)
        .subscribe(new LocalRefreshHandler(viewModel), new LocalNotifyHandler(viewModel));
    // Keeping the Disposable with the view model's other subscriptions lets it be disposed from
    // there; dropped, the request could not be cancelled.
    viewModel.disposables.add(disposable);
  }

  public final NovelStoreFragment presenter;
}
