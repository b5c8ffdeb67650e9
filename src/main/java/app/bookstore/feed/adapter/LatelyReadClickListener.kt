package app.bookstore.feed.adapter

import android.content.Context
import android.view.View
import app.util.ImageLoader
import com.norleren.comic.app.component.reader.ReaderActivity

class LatelyReadClickListener(
    private val adapter: BannerHeaderAdapter,
    private val context: Context
) : View.OnClickListener {

    /**
     * Does nothing when latelyRead is null. maxPrice 3 opens ReaderActivity; any other value uses
     * the novel ReaderActivity.start. Both resume at lastReadChapterId.
     */
    override fun onClick(view: View) {
        val latelyRead = adapter.latelyRead

        if (latelyRead != null) {
            if (latelyRead.book.maxPrice == 3)
                ReaderActivity.start(context, latelyRead.book.bookId, latelyRead.lastReadChapterId)
            else
                com.zalratec.view.ReaderActivity.start(
                    context,
                    latelyRead.book.bookId,
                    latelyRead.lastReadChapterId,
                    false
                )
        }
    }
}
