/*
 * Callback that opens the login screen with the context reached through its owner.
 */
package app.login.rx

import com.norleren.comic.app.component.authorization.LoginActivity

class LoginLambda (
    private val owner: FinishOnEventObserver
) : Function0<Unit> {

    override fun invoke() {
        LoginActivity.start(owner.owner.requireContext())
    }

}
