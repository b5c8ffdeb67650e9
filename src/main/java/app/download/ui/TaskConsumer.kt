/*
 * Rx consumer that casts each value to ChapterLink and passes it to the dialog's
 * checkNetworkAndDownload.
 */
package app.download.ui

import app.model.ChapterLink
import io.reactivex.functions.Consumer

class TaskConsumer<T>(val owner: DownloadChoiceDialog) : Consumer<T> {
    override fun accept(t: T) {
        owner.checkNetworkAndDownload(t as ChapterLink)
    }

}
