/*
 * Callback that opens the nickname screen, with no condition, using the context reached through
 * its owner.
 */
package app.login.rx

import com.norleren.comic.app.component.accountcenter.nickname.NickNameActivity

class NickNameLambda (
    private val owner: ReloadOnEventObserver
) : Function0<Unit> {

    override fun invoke() {
        NickNameActivity.start(owner.owner.requireContext())
    }

}
