package app.reader.listener2

import app.novel.chapter.Chapter
import com.zalratec.view.ReaderActivity
import i.b.d.d_2

class ChapterListConsumer(private val activity: ReaderActivity) : d_2<Any> {
    override fun accept(t: Any) {
        // Only List is checked at runtime, so a wrong element type fails later.
        activity.showChapterList(t as List<Chapter>)
    }
}
