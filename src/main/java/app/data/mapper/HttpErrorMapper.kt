package app.data.mapper

import app.net.error.ApiException
import i.b.d.f_2
import i.b.r_2

/**
 * Maps an HTTP error into [ApiException] carrying the status code and the raw
 * error body; any other error is passed on unchanged.
 */
object HttpErrorMapper : f_2<Throwable, r_2<Any>> {
    override fun apply(t: Throwable): r_2<Any> {
        return when (t) {
            is p.r_2 -> {
                // A null body gives an empty payload, not null. The bytes are decoded as UTF-8.
                val bytes = t.b.c?.bytes()
                val payload = bytes?.let { String(it, Charsets.UTF_8) }.orEmpty()
                // The original throwable is kept as the cause.
                r_2.a(
                    ApiException(
                        code = t.a,
                        payload = payload,
                        cause = t
                    )
                )
            }
            else -> r_2.a(t)
        }
    }
}
