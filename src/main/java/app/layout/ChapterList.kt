/*
 * Pairs a list of ChapterContent with a total count, both required.
 */
package app.layout

class ChapterList(
    val data: List<ChapterContent>,
    val total: Int
)
