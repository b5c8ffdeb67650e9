package app.reader.listener2

import i.b.d.g_2

object ChaptersNonNullPredicate : g_2<Array<String>> {
    /**
     * Lets every array through, an empty one included.
     */
    override fun test(chapters: Array<String>): Boolean {
        return true
    }
}
