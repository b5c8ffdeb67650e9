/*
 * Topic link with name, description, target link and image.
 */
package app.model

data class Topic(
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
)
