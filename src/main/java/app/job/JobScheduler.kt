/*
 * Schedules background work: two functions pass on to workers, the others build a tagged job
 * request that runs after 1 ms, replacing any pending job with the same tag because
 * setUpdateCurrent is true.
 */
package app.job

import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat

fun scheduleBookshelfSync() {
    BookshelfSyncWorker.scheduleBookshelfSync()
}

fun showActFetcherJob() {
    println("popup.list-6")
    val builder = JobRequest.Builder("ActFetcherJob")
    builder.setExact(1L)
    builder.setUpdateCurrent(true)
    builder.build().schedule()
}

fun showBookshelfRecommendJob() {
    val builder = JobRequest.Builder("BookshelfRecommendJob")
    builder.setExact(1L)
    builder.setUpdateCurrent(true)
    builder.build().schedule()
}

fun showPushRegisterJob() {
    val builder = JobRequest.Builder("PushRegisterJob")
    builder.setExact(1L)
    builder.setUpdateCurrent(true)
    builder.build().schedule()
}

fun showPostReadProgressJob(bookId: Int) {
    val bundle = PersistableBundleCompat()
    bundle.putInt("id", bookId)
    // The book id is in the tag, so each book keeps its own pending progress job, and a new
    // request replaces only that book's job.
    val builder2 = JobRequest.Builder("PostReadProgressJob:$bookId")
    builder2.setExtras(PersistableBundleCompat(bundle))
    builder2.setExact(1L)
    builder2.setUpdateCurrent(true)
    builder2.build().schedule()
}

fun syncUserInfo(restoreAccount: Boolean) {
    UserInfoSyncWorker.scheduleUserInfoSync(restoreAccount)
}
