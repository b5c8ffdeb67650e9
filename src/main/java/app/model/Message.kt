/*
 * Pairs a numeric code with its desc string.
 */
package app.model

data class Message(val code: Int, val desc: String)
