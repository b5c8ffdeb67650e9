/*
 * Layout book record where only cover may be null; BookMapper maps it to Book, and its toBookInfo
 * fills latestChapterOrder, price and ageLimit with 0 because Book keeps none of them.
 */
package app.layout

class BookInfo(
    val id: Int,
    val name: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val wordCount: Int,
    val createdTime: Long,
    val updatedTime: Long,
    val chapterCount: Int,
    val status: Int,
    val latestChapterName: String,
    val latestChapterOrder: Int,
    val category: String,
    val subCategory: String,
    val finished: Boolean,
    val cover: ImageEntity?,
    val followers: Int,
    val free: Boolean,
    val price: Int,
    val label: String,
    val authorName: String,
    val authorId: Int,
    val copyright: String,
    val bookTags2: String,
    val ageLimit: Int,
    val sortOrder: Int
)
