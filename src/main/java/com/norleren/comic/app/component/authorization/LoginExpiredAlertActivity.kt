/*
 * Tells the user their sign-in has expired and lets them sign in again or leave. Confirm starts
 * LoginActivity for a result, and an OK result simply finishes this screen. Cancel, the back key
 * or any other result all go through onBackPressed, which finishes this screen and reopens the app
 * at its home route in a fresh task.
 */
package com.norleren.comic.app.component.authorization

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R

class LoginExpiredAlertActivity : AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        val uri = Uri.Builder()
            .authority(getString(R.string.js_bridge_navigator_host))
            .path("home")
            .scheme(getString(R.string.js_bridge_scheme))
            .build()
        // setPackage keeps the intent inside this app, and CLEAR_TASK with NEW_TASK drops the
        // existing back stack so home becomes its root.
        val intent = Intent("elritix.intent.action.NAVIGATION", uri)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .setPackage(packageName)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this).apply {
            setTitle(R.string.dialog_title_login_expired)
            run {
                setMessage(context.getText(R.string.dialog_text_login_expired))
                val positive = context.getText(R.string.confirm)
                // Confirm: sign in again; the result is handled in onActivityResult
                setPositiveButton(positive, DialogInterface.OnClickListener { _, _ ->
                    startActivityForResult(
                        Intent(this@LoginExpiredAlertActivity, LoginActivity::class.java),
                        0
                    )
                })
                val negative = context.getText(R.string.cancel)
                setNegativeButton(negative, DialogInterface.OnClickListener { _, _ -> onBackPressed() })
            }
        }.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OK means sign-in succeeded, so the screen underneath is simply shown again.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }
}
