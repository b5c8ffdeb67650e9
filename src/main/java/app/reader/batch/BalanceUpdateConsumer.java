/*
 * Forwards each received User into the data source's userSubject, so that anything subscribed to
 * that subject sees the new user state.
 */
package app.reader.batch;

import app.model.User;

import io.reactivex.functions.Consumer;

public final class BalanceUpdateConsumer implements Consumer<Object> {
  public final ReaderDataSource manager;

  public BalanceUpdateConsumer(ReaderDataSource readerDataSource) {
    this.manager = readerDataSource;
  }

  @Override
  public final void accept(Object object) {
    User user = (User)object;
    this.manager.userSubject.onNext(user);
  }
}
