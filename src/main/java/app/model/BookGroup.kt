/*
 * Named group of books with a total; the two unnamed integer parameters are accepted but not
 * stored.
 */
package app.model

class BookGroup(
    val name: String,
    val data: List<Book>,
    unused1: Int,
    unused2: Int,
    val total: Int,
)
