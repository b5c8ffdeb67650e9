package app.comic.core.network

import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.functions.Function

/**
 * The reply of v1/token.change is a whole authorization; it goes on to be saved as it came.
 */
object ResetTokenMapper : Function<AuthorizationModel, AuthorizationModel> {
    override fun apply(model: AuthorizationModel): AuthorizationModel = model
}
