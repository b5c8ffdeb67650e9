/*
 * Starts LoginExpiredActivity in a new task whenever the service receives a non-null intent; the
 * intent's own extras are never read.
 */
package com.norleren.comic.app.service

import android.app.IntentService
import android.content.Intent
import app.download.LoginExpiredActivity

class LoginExpiredServices : IntentService("login_expired") {
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            Intent(applicationContext, LoginExpiredActivity::class.java).let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            }
        }
    }
}
