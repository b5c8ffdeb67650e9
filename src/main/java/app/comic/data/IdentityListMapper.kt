/*
 * An RxJava Function that returns the very list instance it receives, unchanged.
 */
package app.comic.data

import io.reactivex.functions.Function

object IdentityListMapper:Function<List<Any>,List<Any>> {
    override fun apply(t: List<Any>): List<Any> {
        return t
    }
}
