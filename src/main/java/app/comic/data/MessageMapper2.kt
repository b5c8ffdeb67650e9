/*
 * Adapts ToastUtils.toEntity to an Rx Function so that a MessageModel can be mapped inside a
 * stream.
 */
package app.comic.data

import com.norleren.comic.remote.model.MessageModel
import app.util.ToastUtils
import io.reactivex.functions.Function

internal object MessageMapper2 : Function<MessageModel, Any> {
    override fun apply(it: MessageModel): Any {
        return ToastUtils.toEntity(it)
    }
}
