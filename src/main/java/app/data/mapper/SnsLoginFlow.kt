package app.data.mapper

import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The step each SNS login takes between the server's reply and the session: the new token goes to
 * the remote's provider, so the requests after the login carry it.
 */
open class SnsLoginFlow(private val repository: ComicRepository) : Function<AuthorizationModel, Single<AuthorizationModel>> {
    override fun apply(model: AuthorizationModel): Single<AuthorizationModel> {
        repository.provider.setAccessToken(model.token)
        return Single.just(model)
    }
}

class LineLoginFlow(repository: ComicRepository) : SnsLoginFlow(repository)

class WeixinLoginFlow(repository: ComicRepository) : SnsLoginFlow(repository)

class GoogleLoginFlow(repository: ComicRepository) : SnsLoginFlow(repository)

class FacebookLoginFlow(repository: ComicRepository) : SnsLoginFlow(repository)
