/*
 * An action that, when run, emits its stored id array into the view model's selectedIdsSubject. It
 * emits the same array reference it was given.
 */
package app.reader.batch;

import io.reactivex.functions.Action;

public final class RefreshRunnable implements Action {
  public final BatchSubscribeViewModel presenter;
  public final int[] ids;

  public RefreshRunnable(BatchSubscribeViewModel batchSubscribeViewModel, int[] iArray) {
    this.presenter = batchSubscribeViewModel;
    this.ids = iArray;
  }

  @Override
  public final void run() {
    this.presenter.selectedIdsSubject.onNext(this.ids);
  }
}
