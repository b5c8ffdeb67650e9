package app.popup

import io.reactivex.functions.Consumer

/**
 * Each popup event reloads the acts for the presenter's current popup id.
 */
class PopupEventConsumer(private val presenter: PopupActPresenter) : Consumer<Any> {
    override fun accept(event: Any) {
        presenter.loadPopupActs()
    }
}
