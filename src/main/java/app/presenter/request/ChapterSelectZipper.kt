/*
 * Marks chapters selected by mutating the BookSummary2 objects inside the given map, then returns
 * that same map. Ids that have no matching entry are skipped.
 */
package app.presenter.request

import app.model.BookSummary2
import io.reactivex.functions.BiFunction

object ChapterSelectZipper : BiFunction<Map<Int, BookSummary2>, List<Int>, Map<Int, BookSummary2>> {
    override fun apply(chapterArray: Map<Int, BookSummary2>, integers: List<Int>): Map<Int, BookSummary2> {
        integers.forEach {
            chapterArray[it]?.selected = true
        }
        // a single 0 marks every chapter as selected
        if (integers.size == 1 && integers[0] == 0) {
            chapterArray.values.forEach {
                it.selected = true
            }
        }
        return chapterArray
    }
}
