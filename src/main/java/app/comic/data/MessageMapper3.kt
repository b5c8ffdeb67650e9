/*
 * Converts a server MessageModel into an app Message by delegating to ToastUtils.toEntity.
 */
package app.comic.data

import app.model.Message
import com.norleren.comic.remote.model.MessageModel
import io.reactivex.functions.Function

object MessageMapper3 : Function<MessageModel, Message> {
    override fun apply(model: MessageModel): Message {
        return app.util.ToastUtils.toEntity(model)
    }
}
