/*
 * Refreshes the logged-in user's info from the server, maps it with UserMapper and saves it
 * through ChapterDetailSaver. The companion schedules this job by its tag.
 */
package app.job

import app.comic.data.ChapterDetailSaver
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.UserMapper
import app.injection.AppProvider
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result
import com.evernote.android.job.JobRequest

internal class UserInfoSyncWorker : Job() {
    override fun onRunJob(params: Params): Result {
        return with(AppProvider.mProviderImpl.userRepository()) {
            if (isLoggedIn()) {
                factory.remote.provider.getApiService()
                    .getUserInfo()
                    .map(UserMapper)
                    .compose(ErrorHandlingTransformer)
                    .compose(factory.remote.singleSchedulers())
                    .doOnSuccess(ChapterDetailSaver(this))
                    .ignoreElement()
                    .blockingGet()?.let { Result.RESCHEDULE }
                    ?: kotlin.run { Result.SUCCESS }
            } else {
                Result.SUCCESS
            }
        }
    }

    companion object {
        fun scheduleUserInfoSync(initial: Boolean) {
            // With initial=true the job runs after about 1 ms, otherwise after 5000 ms;
            // setUpdateCurrent replaces a pending user_info_sync job, so only the latest schedule
            // stands.
            val delay = if (initial) 1 else 5000
            val request = JobRequest.Builder("user_info_sync")
                .setExact(delay.toLong())
                .setUpdateCurrent(true)
                .build()

            request.schedule()
        }
    }
}
