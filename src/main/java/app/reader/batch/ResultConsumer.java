/*
 * Handles a batch count result in two steps. It first publishes the result's data to batchItems.
 * It then starts a request that zips the book's subscription with its subscription list through
 * ChapterListMerger and hands the merged list to ListDataConsumer.
 */
package app.reader.batch;

import app.model.BatchSubscribeCount;

import io.reactivex.functions.Consumer;

import kotlin.collections.EmptyList;

public final class ResultConsumer implements Consumer<Object> {
  public final BatchSubscribeViewModel presenter;

  public ResultConsumer(BatchSubscribeViewModel batchSubscribeViewModel) {
    presenter = batchSubscribeViewModel;
  }

  @Override
  public final void accept(Object object) {
    BatchSubscribeCount subscribeCount = (BatchSubscribeCount)object;

    presenter.batchItems.onNext(subscribeCount.getData());
    String message = ">>>>>>>>>>>>>>>>>>>" + subscribeCount.getData();
    // subscribe() takes no consumer, so the result only arrives through doOnSuccess. Any error in
    // either source is replaced by an empty list, which clears the available chapter ids rather
    // than failing.
    presenter.factory
            .getBookSubscription(presenter.getBookId())
            .zipWith(presenter.factory
                    .getSubscriptionList(presenter.getBookId(), false), new ChapterListMerger(presenter))
            .onErrorReturnItem(EmptyList.INSTANCE)
            .doOnSuccess((Consumer) new ListDataConsumer(presenter))
            .subscribe();
  }
}
