package app.home.store

import app.login.receiver.LogoutReceiver
import app.reader.util.ReaderPrefs
import b.w.V
import i.b.a.a.AndroidSchedulers

class FreshManChecker(val fragment: NovelStoreFragment) :
    LogoutReceiver.LogoutListener {
    override fun onLogout() {
        val user = fragment.mViewModelUser.getCurrentUser()
        // For a logged-in user, V.c of the registration time scaled by 1000 picks 1 or 2.
        // Otherwise V.c of V.b picks 1 or 0.
        val id =
            if (user != null) if (V.c(
                    ReaderPrefs.getLoginRegTime() * 1000L
                )
            ) 1 else 2 else if (V.c(
                    V.b(
                            fragment.requireContext()
                        )
                )
            ) 1 else 0
        fragment.mActViewModel.apply {
            popupId = id
            observePopupEvents()
            val subscription = observeActs().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ProfileConsumer(fragment))
                .subscribe()
            // Adding the subscription to the fragment's disposable ties its lifetime to the
            // fragment.
            fragment.mDisposable.add(subscription)
        }
        fragment.welfareShown = true
    }

}
