/*
 * Builds the download directory path as a "download/" folder under the app's external cache
 * directory.
 */
package app.download

import com.norleren.comic.app.service.DownloadService

class DownloadDirFactory(private val service: DownloadService) : Function0<String> {

    override fun invoke(): String {
        return service.applicationContext.externalCacheDir!!.absolutePath + "/download/"
    }
}
