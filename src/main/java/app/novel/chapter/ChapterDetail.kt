/*
 * Each chapter nests whole previous and next ChapterDetail values, so equality recurses.
 */
package app.novel.chapter

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,

    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int
)
