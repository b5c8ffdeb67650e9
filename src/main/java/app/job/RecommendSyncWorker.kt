/*
 * Fetches the recommendation list for the configured section with type init_bookshelf. It unwraps
 * the result and saves it through ChapterListSaver, blocking until the chain ends.
 */
package app.job

import app.comic.data.ChapterListMapper
import app.comic.data.ChapterListSaver
import app.comic.data.ResultUnwrapper
import app.injection.AppProvider
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result
import config.AppConfig

internal class RecommendSyncWorker : Job() {
    override fun onRunJob(params: Params): Result {
        return with(AppProvider.mProviderImpl.bookDataRepository()) {
            factory.remote().getRecommendByType(AppConfig.section, "init_bookshelf")
                .map(ResultUnwrapper)
                .doOnSuccess(ChapterListSaver(this))
                .compose(factory.remote.singleSchedulers())
                .map(ChapterListMapper)
                .ignoreElement()
                .blockingGet()?.let { if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE }
                ?: Result.SUCCESS
        }
    }
}
