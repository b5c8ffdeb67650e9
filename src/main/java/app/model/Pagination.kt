/*
 * Holds one page of items with a total count and an optional next value.
 */
package app.model

data class Pagination<T>(val data: List<T>, val total: Int, val next: Int?)
