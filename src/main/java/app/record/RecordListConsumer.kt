/*
 * Casts an Rx value to a ChapterInfo list and pushes a Resource holding a new copy of it, made by
 * map { it }, to SubscribeCostPresenter's results.
 */
package app.record

import app.model.ChapterInfo
import app.state.Resource
import io.reactivex.functions.Consumer

class RecordListConsumer<out T>(
    private val presenter: SubscribeCostPresenter
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        val result = t as List<ChapterInfo>
        presenter.resultLiveData.onNext(Resource(result.map { it }))
    }
}
