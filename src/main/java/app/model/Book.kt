package app.model

import java.io.Serializable

/**
 * Java serialization writes every field, so ImagePair must be Serializable or writing a Book with
 * coverInfo throws.
 */
class Book(
    val bookId: Int,
    val name: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val wordCount: Int,
    val createTime: Long,
    val updateTime: Long,
    val chapterCount: Int,
    val score: Int,
    val latestChapterName: String,
    val readCount: Int,
    val category: String,
    val subCategory: String,
    val finished: Boolean,
    val coverInfo: ImagePair?,
    val status: Int,
    val free: Boolean,
    val level: Int,
    val label: String,
    val authorName: String,
    val authorId: Int,
    val copyright: String,
    val bookTags2: String,
    val minPrice: Int,
    val maxPrice: Int
) : Serializable
