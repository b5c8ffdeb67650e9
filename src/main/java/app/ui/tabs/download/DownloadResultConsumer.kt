/*
 * Takes a book-list resource, lets a hosting DownLodActivity enable editing only for a non-empty
 * list, then hands the resource to updateBooks.
 */
package app.ui.tabs.download

import app.state.Resource
import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity
import com.norleren.comic.domain.model.BookAndExt
import io.reactivex.functions.Consumer

internal class DownloadResultConsumer<T>(private val fragment: DownloadFragment) : Consumer<Any> {

    override fun accept(o: Any) {
        val resource = o as Resource<List<BookAndExt>>
        val activity = fragment.requireActivity()
        if (activity is DownLodActivity) {
            // Null data counts as zero books, so editing stays off.
            val size = if (resource.data is List<*>) (resource.data as List<*>).size else 0
                activity.setEditEnabled(size > 0)
        }
        fragment.updateBooks(resource)
    }
}
