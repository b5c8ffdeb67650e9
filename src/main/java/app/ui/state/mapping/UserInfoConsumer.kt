/*
 * Passes each user emitted by the presenter to the fragment's showUserInfo.
 */
package app.ui.state.mapping

import app.model.User

class UserInfoConsumer(private val fragment: UpdateNickFragment) : io.reactivex.functions.Consumer<User> {
    override fun accept(user: User) {
        fragment.showUserInfo(user)
    }
}
