/*
 * Accepts every chapter array, so a filter using it lets all items through.
 */
package app.reader.listener2

import io.reactivex.functions.Predicate

object ChaptersNonNullPredicate : Predicate<Array<String>> {
    override fun test(chapters: Array<String>): Boolean {
        return true
    }
}
