/*
 * Finds a view in NovelDetailActivity by kind through findViewById on each call: 0 rewardView, 1
 * shareView, 2 detail_comment_all, 3 book_detail_desc_show, 4 book_detail_index. No result is
 * cached, and any other kind throws NullPointerException.
 */
package unnamed

import android.view.View
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

class NovelDetailViewLookup(val kind: Int, val owner: Any) : Function0<View?> {
    override fun invoke(): View? {
        when (kind) {
            4 -> return (owner as NovelDetailActivity).findViewById(R.id.book_detail_index)
            3 -> return (owner as NovelDetailActivity).findViewById(R.id.book_detail_desc_show)
            2 -> return  (owner as NovelDetailActivity).findViewById(R.id.detail_comment_all)
            1 -> return (owner as NovelDetailActivity).findViewById(R.id.shareView)
            0 -> return (owner as NovelDetailActivity).findViewById(R.id.rewardView)
            else -> throw NullPointerException()
        }
    }

}
