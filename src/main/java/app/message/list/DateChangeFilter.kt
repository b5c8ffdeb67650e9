package app.message.list

import app.main.LoadState
import io.reactivex.functions.Predicate

/**
 * Publishes EMPTY or COMPLETE for each loaded page and lets only non-empty pages through.
 */
class DateChangeFilter<T : Any>(private val presenter: MessageListPresenter) : Predicate<T> {

  @Throws(Exception::class)
  override fun test(t: T): Boolean {

    // The cast throws if the value is not a List, which ends the stream with an error.
    t as List<*>
    presenter.loadStateSubject.onNext(if (t.isEmpty()) LoadState.EMPTY else LoadState.COMPLETE)
    return !t.isEmpty()
  }

}
