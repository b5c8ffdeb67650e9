/*
 * A RuntimeException that keeps errorBody and hands cause to RuntimeException.
 */
package app.net.error

class ApiException(code: Int, val errorBody: String, cause: Throwable?) : RuntimeException(cause)
