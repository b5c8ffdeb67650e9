/*
 * Both lists are non-null and default to empty, which HomeMapper maps directly.
 */
package app.layout

class HomeData(
    val advertising: List<Advertising> = emptyList(),
    val recommends: List<BookInfo> = emptyList()
)
