/*
 * Uploads the ids of the local bookshelf and favorite books to the server and stores the reply,
 * but only for a logged-in user. The companion schedules the job by its tag. onRunJob blocks on
 * the request chain until it finishes and turns its outcome into a job result.
 */
package app.job

import app.data.mapper.BookListMapper
import app.data.mapper.ErrorHandlingTransformer
import app.injection.AppProvider
import com.norleren.comic.remote.model.BookshelfSyncModel
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result
import com.evernote.android.job.JobRequest

internal open class BookshelfSyncWorker : Job() {

    companion object {
        fun scheduleBookshelfSync() {
            // setExact(1L) runs the job about 1 ms after scheduling; setUpdateCurrent replaces any
            // pending job with the same tag, so repeated calls do not queue duplicates.
            val request = JobRequest.Builder("bookshelf_sync_job")
                .setExact(1L)
                .setUpdateCurrent(true)
                .build()

            request.schedule()
        }
    }

    override fun onRunJob(params: Params): Result {
        return with(AppProvider.mProviderImpl.bookshelfRepository) {
            if (AppProvider.mProviderImpl.userRepository().isLoggedIn()) {
                val bookshelf = bookshelfWithChapter().map { it.id }.toIntArray()
                val favoriteBook = favoriteBookList().map { it.id }.toIntArray()

                factory.remote.provider.getApiService().syncBookshelf(BookshelfSyncModel(bookshelf, favoriteBook))
                    .compose(ErrorHandlingTransformer)
                    .map(BookListMapper)
                    .compose(factory.remote.singleSchedulers())
                    .doOnSuccess(JobSaver(this))
                    .doOnSuccess(ResultSaver(this))
                    .ignoreElement()
                    .blockingGet()?.let { Result.FAILURE }
                    ?: Result.SUCCESS
            } else {
                Result.SUCCESS
            }
        }
    }
}
