/*
 * Named, ordered group of books; the first parameter and topics are not stored.
 */
package app.model

class RecommendSection(
    unused: Int,
    val name: String,
    val sortOrder: Int,
    val updateTime: Long,
    val books: List<Book>,
    topics: List<Topic>,
)
