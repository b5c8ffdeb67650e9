/*
 * A callable that opens the login-expired alert screen from the application context;
 * FLAG_ACTIVITY_NEW_TASK is needed because no activity starts it.
 */
package app.main

import android.content.Intent
import com.norleren.comic.app.CommonApp
import com.norleren.comic.app.component.authorization.LoginExpiredAlertActivity

class LoginExpiredAction(private val application: CommonApp) : () -> Unit {

    override fun invoke() {
        val intent = Intent(application, LoginExpiredAlertActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }
}
