/*
 * Runs after StartDownloadAction's 100 ms delay. It adds the chosen chapters for the dialog's
 * book, opens the download manager screen for that book, then closes the dialog.
 */
package app.download.ui

import app.download.DownloadManager2
import com.norleren.comic.app.component.download.DownloadManagerActivity

class OpenDownloadManagerTask(private val action: StartDownloadAction) : Runnable {
    override fun run() {
        DownloadManager2.addChapters(action.owner.bookId, action.items)
        DownloadManagerActivity.launch(action.owner.requireContext(), action.owner.bookId)
        action.owner.dismiss()
    }

}
