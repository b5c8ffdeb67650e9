/*
 * Rx consumer that casts each value to ReadingHistory and passes it to the dialog's loadCover.
 */
package app.download.ui

import app.model.ReadingHistory
import io.reactivex.functions.Consumer

class ResultConsumer<T>(val owner: DownloadChoiceDialog) : Consumer<T> {
    override fun accept(t: T) {
        owner.loadCover(t as ReadingHistory)
    }

}
