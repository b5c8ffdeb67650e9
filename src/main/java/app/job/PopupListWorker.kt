/*
 * Fetches the popup list and hands it to PopupListConsumer, which preloads its images. The worker
 * blocks until that chain ends and maps the outcome to a job result.
 */
package app.job

import android.content.Context
import app.injection.AppProvider
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result

internal class PopupListWorker : Job() {
    override fun onRunJob(params: Params): Result {
        println("popup.list-7")
        return AppProvider.mProviderImpl.mActRepository.fetchBookList()
            .doOnSuccess(PopupListConsumer(this))
            .ignoreElement()
            .blockingGet()
            ?.let { if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE }
            ?: Result.SUCCESS
    }

    // exposes the protected job context to PopupListConsumer
    fun jobContext(): Context = context
}
