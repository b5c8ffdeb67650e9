/*
 * Supplies a DownloadStatusUpdater that wraps the app-wide download repository, for use as a lazy
 * initializer.
 */
package app.download

import app.data.refresh.DownloadStatusUpdater
import app.injection.AppProvider

object DownloadRepositoryFactory : Function0<DownloadStatusUpdater> {
    override fun invoke(): DownloadStatusUpdater {
        return DownloadStatusUpdater(AppProvider.repositories.downloadRepository)
    }
}
