/*
 * A zero-argument function that returns the cover ImageView for action 0 and the description arrow
 * for 1 from a NovelDetailActivity, throwing NullPointerException otherwise.
 */
package unnamed

import android.widget.ImageView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

class NovelDetailViewLookup2(val action:Int, val activity: Any): Function0<ImageView?> {
    override fun invoke(): ImageView? {
        return when(action){
            0-> (activity as NovelDetailActivity).findViewById<ImageView> (R.id.book_detail_cover )
            1-> (activity as NovelDetailActivity).findViewById<ImageView> (R.id.book_detail_desc_arrow)
            else -> throw NullPointerException()
        }
    }
}
