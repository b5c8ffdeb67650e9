package app.ranking2

import app.model.CategoryItem
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes each loaded ranking list as a successful Resource.
 */
class RankingListConsumer(private val presenter: RankingListPresenter) : Consumer<List<CategoryItem>> {
    override fun accept(items: List<CategoryItem>) {
        presenter.rankingListState.subject.onNext(Resource(items))
    }
}
