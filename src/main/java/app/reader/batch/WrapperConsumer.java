/*
 * Forwards each received ChapterSubscribeInfo into the data source's chapterSubscribeSubject, so
 * subscribers to that subject receive the new subscription info.
 */
package app.reader.batch;

import app.novel.chapter.ChapterSubscribeInfo;

import io.reactivex.functions.Consumer;

public final class WrapperConsumer implements Consumer<Object> {
  public final ReaderDataSource manager;

  public WrapperConsumer(ReaderDataSource readerDataSource) {
    this.manager = readerDataSource;
  }

  @Override
  public final void accept(Object object) {
    ChapterSubscribeInfo chapterSubscribeInfo = (ChapterSubscribeInfo)object;
    this.manager.chapterSubscribeSubject.onNext(chapterSubscribeInfo);
  }
}
