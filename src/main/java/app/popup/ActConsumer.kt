package app.popup

import app.model.PopupAct
import io.reactivex.functions.Consumer

/**
 * Hands each loaded act to the presenter's act subject, which the screens observe.
 */
class ActConsumer(private val presenter: PopupActPresenter) : Consumer<PopupAct?> {
    override fun accept(act: PopupAct?) {
        act?.let(presenter.actObserver::onNext)
    }
}
