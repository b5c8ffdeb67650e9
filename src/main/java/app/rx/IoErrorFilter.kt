/*
 * Accepts only IOException instances; the retry step uses it to choose which failures to retry.
 */
package app.rx

import io.reactivex.functions.Predicate
import java.io.IOException

object IoErrorFilter : Predicate<Any> {
    override fun test(o: Any): Boolean {
        return o is IOException
    }
}
