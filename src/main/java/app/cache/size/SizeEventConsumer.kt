/*
 * Sends loadSize's formatted size string into nameState; a null presenter or an item that is not a
 * string throws.
 */
package app.cache.size

import io.reactivex.functions.Consumer

class SizeEventConsumer(private val presenter: CachePresenter?) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        val text = t as String
        presenter!!.nameState.subject.onNext(text)
    }

}
