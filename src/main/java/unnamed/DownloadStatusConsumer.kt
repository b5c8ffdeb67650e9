/*
 * Reacts to download updates in a DownloadManagerFragment. Mode 0 ignores the value and labels the
 * button "pause all" while the view model reports an active download, otherwise "start all". Mode
 * 1 forwards the value as a task list, and other modes throw.
 */
package unnamed

import com.dalnetec.i18n.app.R
import app.download.ui.DownloadManagerFragment
import io.reactivex.functions.Consumer

class DownloadStatusConsumer<T>(private val mode: Int, private val owner: DownloadManagerFragment) : Consumer<T> {

    override fun accept(value: T) {
        if (mode != 0) {
            if (mode != 1) throw NullPointerException()
            DownloadManagerFragment.onTasksReceived(owner, value as List<*>)
        } else {
            val status = "mViewModel.hasRunning()${DownloadManagerFragment.getViewModel(owner).hasActiveDownload()}"
            if (DownloadManagerFragment.getViewModel(owner).hasActiveDownload()) {
                DownloadManagerFragment.getButton(owner).setText(owner.getString(R.string.download_pause_all))
            } else {
                DownloadManagerFragment.getButton(owner).setText(owner.getString(R.string.download_start_all))
            }
        }
    }
}
