/*
 * Pushes a received chapter list into the view model's available-chapter-ids subject.
 * ResultConsumer uses it as the success step of its merge request.
 */
package app.reader.batch;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListDataConsumer implements Consumer<Object> {
  public final BatchSubscribeViewModel presenter;

  public ListDataConsumer(BatchSubscribeViewModel batchSubscribeViewModel) {
    this.presenter = batchSubscribeViewModel;
  }

  @Override
  public final void accept(Object object) {
    List list = (List)object;

    this.presenter.getAvailableChapterIds().onNext(list);
  }
}
