/*
 * Passes only strings equal to the stored key.
 */
package app.rx

import io.reactivex.functions.Predicate

class KeyMatcher(val key: String) : Predicate<String> {
    override fun test(o: String): Boolean {
        return o == key
    }
}
