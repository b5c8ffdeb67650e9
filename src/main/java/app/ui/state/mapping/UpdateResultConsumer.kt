package app.ui.state.mapping

import app.model.User
import app.state.Resource

/**
 * Passes every result to the fragment, whatever its state.
 */
class UpdateResultConsumer(private val fragment: UpdateNickFragment) :
    i.b.d.Consumer<Resource<User>> {
    override fun accept(it: Resource<User>) {
        fragment.handleUpdateResult(it)
    }
}
