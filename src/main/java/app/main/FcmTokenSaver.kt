package app.main

import android.content.Context
import androidx.core.content.edit
import app.job.showPushRegisterJob
import com.norleren.comic.app.CommonApp
import d.l.a.b.l.e_2
import d.l.b.e.a_2

class FcmTokenSaver<TResult>(private val context: CommonApp) : e_2<TResult> {

    override fun onSuccess(result: TResult) {
        // The cast throws if result is not an a_2.
        val token = (result as a_2).a()
        // edit applies the change asynchronously. The register job starts after the write is
        // queued.
        context.getSharedPreferences("option_setting", Context.MODE_PRIVATE).edit { putString("fcm_token", token) }
        showPushRegisterJob()
    }
}
