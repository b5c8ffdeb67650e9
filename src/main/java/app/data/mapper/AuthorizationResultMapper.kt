/*
 * Adapts AuthorizationModel through ToastUtils.toEntity; ComicRepository applies it after the
 * Google login flow.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.functions.Function

object AuthorizationResultMapper : Function<AuthorizationModel, Any> {

    override fun apply(model: AuthorizationModel): Any {
        return ToastUtils.toEntity(model)
    }
}
