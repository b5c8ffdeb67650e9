/*
 * Rx consumer that passes each emitted IntArray to the dialog's updateChoiceLabels.
 */
package app.download.ui

import io.reactivex.functions.Consumer

class IntArrayConsumer(val owner: DownloadChoiceDialog) : Consumer<IntArray> {
    override fun accept(t: IntArray) {
        owner.updateChoiceLabels(t)
    }

}
