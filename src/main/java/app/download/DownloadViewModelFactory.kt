/*
 * Creates the DownloadStatusUpdater that DownloadManager2 builds once, on first use, over the
 * app-wide download repository.
 */
package app.download

import app.data.refresh.DownloadStatusUpdater
import app.injection.AppProvider

object DownloadViewModelFactory : Function0<DownloadStatusUpdater> {

    override fun invoke(): DownloadStatusUpdater {
        return DownloadStatusUpdater(AppProvider.repositories.downloadRepository)
    }
}
