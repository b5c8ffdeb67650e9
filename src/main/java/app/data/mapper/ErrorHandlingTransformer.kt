package app.data.mapper

import i.b.r_2
import i.b.v
import i.b.w

/**
 * Stateless object, so one instance can serve every stream.
 */
object ErrorHandlingTransformer : w<Any, Any> {
    override fun a(upstream: r_2<Any>): v<Any> {
        // errors of the upstream are routed through HttpErrorMapper
        return upstream.d(HttpErrorMapper)
    }
}
