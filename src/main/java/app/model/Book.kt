/*
 * Holds one book's catalogue metadata as read-only fields and is Serializable, so a Book can go
 * through Java object serialization. Every property is a public @JvmField, and the getters below
 * add accessor-style reads for only part of them.
 */
package app.model

import java.io.Serializable

/**
 * Not a data class, so equals and hashCode stay identity-based. Serializing a Book also serializes
 * coverInfo, so a non-null ImagePair must itself be Serializable.
 */
class Book(
    @JvmField val bookId: Int,
    @JvmField val name: String,
    @JvmField val intro: String,
    @JvmField val shortIntro: String,
    @JvmField val tags: String,
    @JvmField val wordCount: Int,
    @JvmField val createTime: Long,
    @JvmField val updateTime: Long,
    @JvmField val chapterCount: Int,
    @JvmField val score: Int,
    @JvmField val latestChapterName: String,
    @JvmField val readCount: Int,
    @JvmField val category: String,
    @JvmField val subCategory: String,
    @JvmField val finished: Boolean,
    @JvmField val coverInfo: ImagePair?,
    @JvmField val status: Int,
    @JvmField val free: Boolean,
    @JvmField val level: Int,
    @JvmField val label: String,
    @JvmField val authorName: String,
    @JvmField val authorId: Int,
    @JvmField val copyright: String,
    @JvmField val bookTags2: String,
    @JvmField val minPrice: Int,
    @JvmField val maxPrice: Int
) : Serializable {
    /** Getters for the Java callers that read these through accessors. */
    fun getBookId(): Int = bookId
    fun getName(): String = name
    fun getIntro(): String = intro
    fun getShortIntro(): String = shortIntro
    fun getWordCount(): Int = wordCount
    fun getCreateTime(): Long = createTime
    fun getUpdateTime(): Long = updateTime
    fun getChapterCount(): Int = chapterCount
    fun getLatestChapterName(): String = latestChapterName
    fun getCategory(): String = category
    fun getSubCategory(): String = subCategory
    fun getFinished(): Boolean = finished
    fun getCoverInfo(): ImagePair? = coverInfo
    fun getStatus(): Int = status
    fun getLevel(): Int = level
    fun getLabel(): String = label
    fun getAuthorName(): String = authorName
    fun getAuthorId(): Int = authorId
    fun getMaxPrice(): Int = maxPrice
}
