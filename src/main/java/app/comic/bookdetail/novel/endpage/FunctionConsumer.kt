/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it once per value.
 */
package app.comic.bookdetail.novel.endpage

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
