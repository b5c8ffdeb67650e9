/*
 * Passes each PageState from the view model's stream to the fragment's render method.
 */
package app.readlog.view

import io.reactivex.functions.Consumer

internal class StateConsumer(private val fragment: ReadLogFragment) :
    Consumer<PageState> {
    override fun accept(pageState: PageState) {
        fragment.render(pageState)
    }
}
