/*
 * Layout advertisement of four required strings that HomeMapper copies into the model Advertising.
 */
package app.layout

class Advertising(
    val title: String,
    val describe: String,
    val cover: String,
    val url: String
)
