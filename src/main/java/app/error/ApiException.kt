/*
 * Exception carrying a numeric error code alongside its message.
 */
package app.error

class ApiException(val code: Int, message: String) : RuntimeException(message)
