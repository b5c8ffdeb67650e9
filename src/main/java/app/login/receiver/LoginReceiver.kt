/*
 * On a login broadcast it schedules push registration and bookshelf sync, refetches the user for
 * UnicornUserInfoUpdater, then tells the listener, cast to MainInitCallback, that login changed.
 */
package app.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.MainInitCallback
import app.injection.AppProvider
import app.job.scheduleBookshelfSync
import app.job.showPushRegisterJob

class LoginReceiver(private val listener: LoginListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        println("-------------------------- user login ----------------------------")
        showPushRegisterJob()
        scheduleBookshelfSync()
        // Subscribing starts the fetch. The fetched user is used only through the doOnNext step.
        AppProvider.mProviderImpl.userRepository().fetchUser()
            .doOnNext(UnicornUserInfoUpdater.INSTANCE)
            .subscribe()
        (listener as MainInitCallback).onLoginChanged()
    }

    interface LoginListener

}
