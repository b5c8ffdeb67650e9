package app.benefit.mapping

import app.model.User
import io.reactivex.functions.Consumer

/**
 * Rebinds the check-in view each time a User is emitted.
 */
class UserConsumer(private val fragment: WelfareFragment) : Consumer<User> {
  override fun accept(user: User) {
    fragment.bindUserInfo(user)
  }
}
