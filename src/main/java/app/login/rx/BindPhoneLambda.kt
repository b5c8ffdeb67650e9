/*
 * Callback that opens the bind-phone screen only when its owner's owner's user has an empty phone.
 */
package app.login.rx

import com.norleren.comic.app.component.accountcenter.bindphone.BindPhoneActivity

class BindPhoneLambda (
    private val owner: RefreshOnEventObserver
) : Function0<Unit> {

    override fun invoke() {
        if (owner.owner.user.phone.isEmpty()) {
            BindPhoneActivity.start(owner.owner.requireContext())
        }
    }

}
