package app.main

import android.content.Context
import androidx.core.content.edit
import app.job.showPushRegisterJob
import com.norleren.comic.app.CommonApp
import com.google.android.gms.tasks.OnSuccessListener

class FcmTokenSaver<TResult>(private val context: CommonApp) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        // FirebaseMessaging.getToken() hands over the token itself; the cast throws for any other result.
        val token = result as String
        // edit applies the change asynchronously. The register job starts after the write is
        // queued.
        context.getSharedPreferences("option_setting", Context.MODE_PRIVATE).edit { putString("fcm_token", token) }
        showPushRegisterJob()
    }
}
