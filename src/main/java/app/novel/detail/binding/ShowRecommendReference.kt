package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.domain.model.Recommend

/** Bound reference to the activity's addRelatedBooks. */
internal class ShowRecommendReference(
    private val activity: NovelDetailActivity
) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        // Hands the recommended books to the activity this reference holds.
        activity.addRelatedBooks(recommend)
    }
}
