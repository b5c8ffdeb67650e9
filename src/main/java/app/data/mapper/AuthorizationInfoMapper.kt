/*
 * Adapts an AuthorizationModel for an Rx map step by returning ToastUtils.toEntity of it.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.AuthorizationModel
import io.reactivex.functions.Function

object AuthorizationInfoMapper : Function<AuthorizationModel, Any> {

    override fun apply(model: AuthorizationModel): Any {
        return ToastUtils.toEntity(model)
    }
}
