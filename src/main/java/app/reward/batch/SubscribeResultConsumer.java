/*
 * Forwards each ViewState received from an Rx stream unchanged into the owning view model's
 * stateSubject, so subscribers of that subject see it.
 */
package app.reward.batch;

import io.reactivex.functions.Consumer;

public final class SubscribeResultConsumer<T> implements Consumer<BatchSubscribeLogViewModel.ViewState> {
  public SubscribeResultConsumer(BatchSubscribeLogViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void accept(BatchSubscribeLogViewModel.ViewState it) {
    this.owner.stateSubject.onNext(it);
  }

  public final BatchSubscribeLogViewModel owner;
}
