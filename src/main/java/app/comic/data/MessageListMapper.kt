/*
 * Builds one MessageItem per MessageListModel, copying id, title, content, statusCode and addTime
 * in that order; an empty input list yields an empty result.
 */
package app.comic.data

import app.model.MessageItem
import com.norleren.comic.remote.model.MessageListModel
import io.reactivex.functions.Function

object MessageListMapper:Function<List<MessageListModel>,List<MessageItem>> {
    override fun apply(t: List<MessageListModel>): List<MessageItem> {
        var messages= t.map {
            MessageItem(it.id,it.title,it.content,it.statusCode,it.addTime)
        }
        return messages
    }
}
