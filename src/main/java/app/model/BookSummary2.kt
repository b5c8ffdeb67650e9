/*
 * Describes a book for a list: its id, status, title, media items, word count, class id and
 * finished flag. It also carries a mutable selection flag that callers toggle.
 */
package app.model

class BookSummary2(val bookId: Int, val status: Int, @JvmField val title: String, val items: List<MediaResource>?, author: String?,
                   firstChapterId: Int, lastChapterId: Int, @JvmField val wordCount: Int, pubtime: String, @JvmField val classId: Int,
                   authorId: Int, @JvmField val finished: Boolean) {
    /**
     * Starts false on each new instance, and Java code reads it as a plain field.
     */
    @JvmField
    var selected = false

    /** Getters for the Java callers that read these through accessors. */
    fun getTitle(): String = title
    fun getWordCount(): Int = wordCount
    fun getClassId(): Int = classId
    fun getFinished(): Boolean = finished

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
