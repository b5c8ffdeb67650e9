/*
 * Publishes each received BatchSubscribeInfo into the batchInfo subject of the view model reached
 * through the host BatchSubscribeFunction.
 */
package app.reader.batch;

import app.model.BatchSubscribeInfo;

import io.reactivex.functions.Consumer;

public final class ObjectConsumer implements Consumer<Object> {
  public final BatchSubscribeFunction host;

  public ObjectConsumer(BatchSubscribeFunction batchSubscribeFunction) {
    this.host = batchSubscribeFunction;
  }

  @Override
  public final void accept(Object object) {
    BatchSubscribeInfo subscribeInfo = (BatchSubscribeInfo)object;

    this.host.getViewModel().batchInfo.onNext(subscribeInfo);
  }
}
