/*
 * Resumes downloading unless DownloadManager2 is already working on this dialog's book. It then
 * posts OpenDownloadManagerTask 100 ms later on the dialog's view; if the view is null, the task
 * is never posted.
 */
package app.download.ui

import app.download.DownloadManager2
import app.model.BookSummary2

class StartDownloadAction(
    val owner: DownloadChoiceDialog,
    val items: List<BookSummary2>
) : () -> Unit {
    override fun invoke() {
        if (!DownloadManager2.isCurrentBook(owner.bookId)) {
            DownloadManager2.resumeDownload()
        }
        owner.view?.postDelayed(OpenDownloadManagerTask(this), 100L)
    }

}
