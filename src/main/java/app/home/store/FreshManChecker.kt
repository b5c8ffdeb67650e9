/*
 * On logout, picks a popup id from the user state and stores it as the act view model's popupId.
 * It then starts observing popup events and subscribes to observeActs on the main thread, handing
 * each act to the fragment's handleWelfare through ProfileConsumer.
 */
package app.home.store

import app.login.receiver.LogoutReceiver
import app.reader.util.ReaderPrefs
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class FreshManChecker(val fragment: NovelStoreFragment) :
    LogoutReceiver.LogoutListener {
    override fun onLogout() {
        val user = fragment.userViewModel.getCurrentUser()
        // For a logged-in user, isFreshMan of the registration time scaled by 1000 picks 1 or 2.
        // Otherwise isFreshMan of getInstallTime picks 1 or 0.
        val id =
            if (user != null) if (ToastUtils.isFreshMan(
                    ReaderPrefs.getLoginRegTime() * 1000L
                )
            ) 1 else 2 else if (ToastUtils.isFreshMan(
                    ToastUtils.getInstallTime(
                            fragment.requireContext()
                        )
                )
            ) 1 else 0
        fragment.actViewModel.apply {
            popupId = id
            observePopupEvents()
            val subscription = observeActs().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ProfileConsumer(fragment))
                .subscribe()
            // Adding the subscription to the fragment's disposable ties its disposal to that
            // container.
            fragment.disposable.add(subscription)
        }
        // welfareShown is set once the subscription starts, whatever the popup id was.
        fragment.welfareShown = true
    }

}
