package app.comic.core.network

import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.functions.Consumer

/**
 * Hands the token the server exchanged for the old one to the remote, so the requests that follow
 * carry it.
 */
class ResetTokenResultConsumer(private val remote: RemoteDataSourceImpl) : Consumer<AuthorizationModel> {
    override fun accept(model: AuthorizationModel) {
        remote.provider.setAccessToken(model.token)
    }
}
