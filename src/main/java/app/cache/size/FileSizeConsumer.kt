/*
 * Sends deleteCache's formatted size string into the presenter's pathState subject.
 */
package app.cache.size

import io.reactivex.functions.Consumer
import java.io.File

class FileSizeConsumer(private val presenter: CachePresenter?, cacheDirectory: File) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        // Items must be strings, and a null presenter also throws.
        val text = t as String
        presenter!!.pathState.subject.onNext(text)
    }

}
