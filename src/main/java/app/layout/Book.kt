/*
 * Holds one book's id, score, counts, text fields and optional image entity.
 */
package app.layout

class Book(
    val bookId: Int,
    val score: Int,
    val name: String,
    val wordCount: Int,
    val chapterCount: Int,
    val intro: String,
    val category: String,
    val source: ImageEntity?
)
