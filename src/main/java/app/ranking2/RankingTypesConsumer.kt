/*
 * Casts each emitted value to List<RankingType> and pushes it into the presenter's
 * rankingTypesState subject.
 */
package app.ranking2

import app.model.RankingType
import io.reactivex.functions.Consumer

class RankingTypesConsumer<T>(private val presenter: RankingTypesPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.rankingTypesState.subject.onNext(t as List<RankingType>)
    }

}
