/*
 * Forwards each nickname-update Resource from the presenter's result stream to the fragment's
 * handleUpdateResult.
 */
package app.ui.state.mapping

import app.model.User
import app.state.Resource

class UpdateResultConsumer(private val fragment: UpdateNickFragment) :
    io.reactivex.functions.Consumer<Resource<User>> {
    override fun accept(it: Resource<User>) {
        fragment.handleUpdateResult(it)
    }
}
