package app.comic.data

import com.norleren.comic.remote.model.MessageModel
import i.b.d.f_2

object MessageMapper3 : f_2<MessageModel, Message> {
    override fun apply(model: MessageModel): Message {
        // The whole conversion is delegated, and no fields are read here.
        return b.w.V.a(model)
    }
}
