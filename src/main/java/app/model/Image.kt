/*
 * Holds two nullable image strings, vert and horz, and is Serializable for Java serialization.
 */
package app.model

data class Image(val vert: String?, val horz: String?) : java.io.Serializable
