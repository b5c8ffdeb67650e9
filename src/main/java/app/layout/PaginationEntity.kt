/*
 * A page of items with a total; next may be null, and PaginationMapper copies it unchanged.
 */
package app.layout

data class PaginationEntity<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?
)
