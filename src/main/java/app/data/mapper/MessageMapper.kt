/*
 * Passes a MessageModel to ToastUtils.toEntity and returns the result untyped, as Any.
 */
package app.data.mapper

import app.util.ToastUtils
import com.norleren.comic.remote.model.MessageModel
import io.reactivex.functions.Function

object MessageMapper : Function<MessageModel, Any> {

    override fun apply(model: MessageModel): Any {
        return ToastUtils.toEntity(model)
    }
}
