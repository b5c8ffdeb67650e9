/*
 * Four required fields: success and hasMore flags, a message and an integer code.
 */
package app.layout

class CommonResult(
    val success: Boolean,
    val message: String,
    val hasMore: Boolean,
    val code: Int
)
