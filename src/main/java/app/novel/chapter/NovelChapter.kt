/*
 * Chapter entry whose id, title and vip are plain JVM fields; serializers honouring the JVM
 * transient modifier skip read.
 */
package app.novel.chapter

import kotlin.jvm.Transient

data class NovelChapter(
    @JvmField val id: Int,
    val bookId: Int,
    @JvmField val title: String,
    @JvmField val vip: Int,
    val code: Int,
    val sequence: Int,
    val wordCount: Int,
    val pubTime: Int,
    val price: Int
) {
    // Runtime-only flag, not part of equals/hashCode
    @Transient
    @JvmField
    var read = false
}
