/*
 * Saves each auto-subscribe value it receives for the presenter's book through the repository's
 * setAutoBuy.
 */
package app.reader.chapter


import io.reactivex.functions.Consumer

class AutoSubscribeSaver(
    private val presenter: ChapterReadPresenter,
) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        presenter.repository.setAutoBuy(presenter.bookId, enabled)
    }
}
