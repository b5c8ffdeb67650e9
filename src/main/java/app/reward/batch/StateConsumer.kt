/*
 * Forwards each view state emitted by the view model's stream to the fragment's handleState.
 */
package app.reward.batch

import io.reactivex.functions.Consumer

class StateConsumer<T : BatchSubscribeLogViewModel.ViewState>(private val fragment: BatchSubscribeLogFragment): Consumer<T> {

    override fun accept(t: T) {
        fragment.handleState(t)
    }
}
