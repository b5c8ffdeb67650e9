/*
 * Describes a genre entry with its name, target class, class type and image.
 */
package app.model

data class Genre(val name: String, val targetClassId: String, val classType: String, val imageUrl: String)
