/*
 * Every field has a default, so the JVM class gets a no-argument constructor.
 */
package app.novel.chapter

data class ReadLog(
    var bookId: Int = 0,
    var chapterId:Int = 0,
    var chapterTitle : String? = null,
    var position: Int = 0,
    var readTime: Int = 0
)
