/*
 * Plain holder of five non-null strings, each required at construction.
 */
package app.layout

class AppLink(
    val id: String,
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String
)
