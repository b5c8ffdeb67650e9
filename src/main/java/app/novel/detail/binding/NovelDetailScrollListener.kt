/*
 * Updates the novel detail toolbar on every scroll. It reads the title view's window position
 * through the activity's peek accessors and compares it with the toolbar's bottom edge to choose
 * the toolbar title and overflow menu state.
 */
package app.novel.detail.binding

import androidx.core.widget.NestedScrollView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

class NovelDetailScrollListener(val activity: NovelDetailActivity) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        NovelDetailActivity.peekTitleView(activity).getLocationInWindow(NovelDetailActivity.peekLocation(activity))
        // If the title's bottom is still below the toolbar's bottom, for example 300 + 50 > 0 +
        // 100, a generic label shows; otherwise the novel name shows, or null when there is no
        // novel.
        if (NovelDetailActivity.peekLocation(activity)[1].toFloat() + NovelDetailActivity.peekTitleView(activity)
                .height > NovelDetailActivity.peekToolbar(activity).y + NovelDetailActivity.peekToolbar(activity).height
        ) {
            NovelDetailActivity.peekToolbar(activity).title = activity.getString(R.string.book_detail)
        } else {
            NovelDetailActivity.peekToolbar(activity).title = NovelDetailActivity.peekNovel(activity)?.name
        }
        // Uses the title's top rather than its bottom, so the menu shows before the title
        // switches.
        if (NovelDetailActivity.peekLocation(activity)[1].toFloat() > NovelDetailActivity.peekToolbar(activity).y + NovelDetailActivity.peekToolbar(activity).height) {
            NovelDetailActivity.peekToolbar(activity).hideOverflowMenu();
        } else {
            NovelDetailActivity.peekToolbar(activity).showOverflowMenu();
        }
    }

}
