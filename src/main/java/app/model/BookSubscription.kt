/*
 * Lists subscribed chapter ids with a freeLimitTime and a wholeSubscription flag.
 */
package app.model

data class BookSubscription(
    val chapterIds: IntArray,
    val freeLimitTime: Long,
    val wholeSubscription: Boolean
)
