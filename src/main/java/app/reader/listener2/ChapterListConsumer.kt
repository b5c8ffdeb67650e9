/*
 * Hands each emitted chapter list to the activity's applyCatalog; non-list values throw
 * ClassCastException.
 */
package app.reader.listener2

import app.novel.chapter.NovelChapter
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class ChapterListConsumer(private val activity: ReaderActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.applyCatalog(t as MutableList<NovelChapter>)
    }
}
