/*
 * Uploads the reading position of one book, taken from the local bookshelf cache, to the server,
 * retrying failed uploads a limited number of times.
 */
package app.job

import app.injection.AppProvider
import com.norleren.comic.remote.model.ReadLogModel
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result

internal class ReadLogWorker : Job() {
    override fun onRunJob(params: Params): Result {
        val extra = params.extras
        val bookId = extra.getInt("id", -1)
        // The id comes from the job's extras; -1 marks a missing id and fails at once without
        // retry.
        if (bookId == -1) {
            return Result.FAILURE
        }

        return with(AppProvider.mProviderImpl.bookDataRepository()) {
            factory.cache().getBookShelfItem(bookId)?.let {
                // Only a positive chapter index is sent. An absent shelf item or an index of 0
                // yields null, and the job ends with SUCCESS without a network call.
                if (it.chapterIndex > 0) {
                    factory.remote.provider.getApiService().saveReadLog(
                        ReadLogModel(
                            it.book.id,
                            it.chapterIndex,
                            it.lastReadChapterTitle,
                            0,
                            System.currentTimeMillis(),
                        )
                    ).ignoreElement()
                } else {
                    null
                }
            }
        }?.let {
            // blockingGet runs the upload here: null means it completed, and an error reschedules
            // until failureCount reaches 3.
            if (it.blockingGet() == null) {
                Result.SUCCESS
            } else {
                if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE
            }
        } ?: Result.SUCCESS
    }
}
