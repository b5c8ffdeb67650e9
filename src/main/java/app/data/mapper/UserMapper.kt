/*
 * Passes a UserModel to ToastUtils.toEntity and returns the result as Any.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.UserModel
import io.reactivex.functions.Function

object UserMapper : Function<UserModel, Any> {

    override fun apply(model: UserModel): Any {
        return ToastUtils.toEntity(model)
    }
}
