/*
 * Pairs a category's type string with its name.
 */
package app.layout

class Category(
    val type: String,
    val name: String
)
