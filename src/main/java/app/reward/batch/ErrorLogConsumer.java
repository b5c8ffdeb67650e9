/*
 * Rx error handler that prints the throwable's message after a fixed prefix to standard output; a
 * null message prints as "null".
 */
package app.reward.batch;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
  public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

  @Override
  public void accept(Throwable it) {
    System.out.println("\u5f02\u5e38\uff1a\uff1a\uff1a\uff1a" + it.getMessage());
  }
}
