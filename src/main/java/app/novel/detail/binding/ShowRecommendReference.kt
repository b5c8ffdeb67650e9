package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.domain.model.Recommend

/** Bound reference to the activity's showRecommend. */
internal class ShowRecommendReference(
    private val activity: NovelDetailActivity
) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        // Calls the activity's static showRecommend, passing in the activity this reference holds.
        NovelDetailActivity.showRecommend(activity, recommend)
    }
}
