package app.ranking2

import app.model.CategoryItem
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes a failed ranking load as an error Resource carrying the failure's message.
 */
class RankingListErrorHandler(private val presenter: RankingListPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.rankingListState.subject.onNext(Resource<List<CategoryItem>>(t.message ?: ""))
    }
}
