/*
 * Turns a thrown error into an API error, opens the login screen when its code is 401, and logs
 * the failure on every call, whatever the code.
 */
package app.main

import android.content.Intent
import app.text.StringHelper
import app.util.ToastUtils
import com.norleren.comic.app.CommonApp
import com.norleren.comic.app.component.authorization.LoginActivity
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val app: CommonApp) : Consumer<T> {

    override fun accept(t: T) {
        // Any argument that is not a Throwable fails this cast with a ClassCastException.
        t as Throwable
        val failure = ToastUtils.toApiError(t)
        if (failure.code == 401) {
            val intent = Intent(app.applicationContext, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
        }
        println(StringHelper.concatObject("RxJavaPlugins-error:", failure))
    }
}
