/*
 * Sends the stored push token to the server for a logged-in user and retries a failed send a
 * limited number of times.
 */
package app.job

import android.content.Context
import app.injection.AppProvider
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result

internal class FcmTokenWorker : Job() {
    override fun onRunJob(params: Params): Result {
        with(AppProvider.mProviderImpl.userRepository()) {
            if (isLoggedIn()) {
                val preferences =  context.getSharedPreferences("option_setting", Context.MODE_PRIVATE)
                val fcmToken = preferences.getString("fcm_token", "")

                // With no logged-in user, or no token saved under fcm_token, nothing is sent and
                // the job reports SUCCESS.
                if (fcmToken != null && fcmToken.isNotEmpty()) {
                    return factory.remote.provider.getApiService().registerFcmPushId(fcmToken)
                        .ignoreElements()
                        .blockingGet()
                        ?.let {
                            // Reschedules when failureCount is 0, 1 or 2; once it reaches 3 the
                            // job gives up with FAILURE.
                            if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE
                        } ?: Result.SUCCESS
                }
            }
        }

        return Result.SUCCESS
    }
}
