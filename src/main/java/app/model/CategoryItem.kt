/*
 * Category entry with rank, sort order and optional tag; the second parameter is dropped.
 */
package app.model

class CategoryItem(
    val id: Int,
    unused: Int,
    val name: String,
    val rank: Int,
    val sortOrder: Int,
    val intro: String,
    val category: String,
    val tag: ImagePair?,
)
