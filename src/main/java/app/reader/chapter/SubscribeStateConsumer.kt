/*
 * Publishes the auto-subscribe flag that load() reads from the database into autoSubscribeState.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class SubscribeStateConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<Boolean> {
    override fun accept(isSubscribed: Boolean) {
        presenter.autoSubscribeState.subject.onNext(isSubscribed)
    }
}
