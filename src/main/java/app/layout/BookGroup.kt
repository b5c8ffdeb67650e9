/*
 * Holds a named page of BookInfo entries, with the total record count, offset and limit used for
 * paging.
 */
package app.layout

class BookGroup(
    val name: String,
    val data: List<BookInfo>,
    val total: Int, //总记录数
    val offset: Int, //偏移数
    val limit: Int
)
