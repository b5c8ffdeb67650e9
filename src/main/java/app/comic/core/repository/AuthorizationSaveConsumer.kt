package app.comic.core.repository

import app.comic.data.UserRepository
import app.util.ToastUtils
import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.functions.Consumer

/**
 * Keeps a renewed authorization (the new token of the signed-in user) in the AuthorizationStore
 * table.
 */
class AuthorizationSaveConsumer(private val repository: UserRepository) : Consumer<AuthorizationModel> {
    override fun accept(model: AuthorizationModel) {
        repository.factory.cache.saveAuthorization(ToastUtils.toEntity(model))
    }
}
