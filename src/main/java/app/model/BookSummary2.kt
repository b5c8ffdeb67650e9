package app.model

class BookSummary2(val bookId: Int, val status: Int, val title: String, val items: List<MediaResource>?, author: String?,
                   firstChapterId: Int, lastChapterId: Int, val wordCount: Int, pubtime: String, val classId: Int,
                   authorId: Int, val finished: Boolean) {
    @JvmField
    var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
