/*
 * Resumes downloading, then posts PauseAllRunnable 100 ms later on the fragment's view; if the
 * view is null, nothing is posted.
 */
package app.download.ui

import app.download.DownloadManager2

class RefreshAfterDelayAction(val fragment: DownloadManagerFragment) : () -> Unit {
    override fun invoke() {
        DownloadManager2.resumeDownload()
        fragment.view?.postDelayed(PauseAllRunnable(this), 100L)
    }

}
