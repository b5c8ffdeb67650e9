/*
 * Groups topics and BookInfo entries under a named shelf with a sort order and an update time.
 */
package app.layout

import app.model.Topic

class Shelf(
    val id: Int,
    val name: String,
    val sortOrder: Int,
    val updateTime: Long,
    val topics: List<Topic>,
    val books: List<BookInfo>
)
