/*
 * Asks ImageLoader to preload the image of each popup in a fetched list, using the worker's
 * application context.
 */
package app.job

import app.util.ImageLoader
import app.model.PopupAct
import io.reactivex.functions.Consumer

internal class PopupListConsumer<T>(private val worker: PopupListWorker) : Consumer<T> {
    override fun accept(t: T) {
        // The unchecked cast assumes the upstream value is a list of PopupAct.
        val popupInfo = t as List<PopupAct>
        for (bottomNavItem in popupInfo) {
            println("popup.list-77")
            ImageLoader.with(worker.jobContext().applicationContext)
                .load(bottomNavItem.image)
                .preload()
        }
    }
}
