package app.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.MainInitCallback
import app.injection.AppProvider
import app.comic.reader.ui.job.scheduleBookshelfSync
import app.comic.reader.ui.job.showPushRegisterJob

class LoginReceiver(private val listener: LoginListener) : BroadcastReceiver() {

    /**
     * The listener must also be a MainInitCallback, otherwise the cast throws ClassCastException
     * after the user fetch has started.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        println("-------------------------- user login ----------------------------")
        showPushRegisterJob()
        scheduleBookshelfSync()
        AppProvider.mProviderImpl.userRepository.fetchUser()
            .b(UnicornUserInfoUpdater)
            .k()
        (listener as MainInitCallback).onUserLogin()
    }

    interface LoginListener

}
