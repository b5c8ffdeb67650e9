package app.data.mapper

import io.reactivex.functions.Function

/**
 * After a password reset the old session no longer holds: the remote stops sending its token.
 * The server's reply passes on unchanged.
 */
class ResetPasswordMapper(private val remote: RemoteDataSource) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        remote.provider.setAccessToken("")
        return t
    }
}
