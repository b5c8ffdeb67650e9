/*
 * Casts an Rx value to a ReadTimeRecord list and pushes a Resource holding a fresh copy, made by
 * map { it }, to RewardListPresenter's result stream.
 */
package app.record

import app.model.ReadTimeRecord
import app.state.Resource
import io.reactivex.functions.Consumer

class RewardListConsumer<out T>(
    private val presenter: RewardListPresenter
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun accept(it: Any) {
        val result = it as List<ReadTimeRecord>
        presenter.resultLiveData.onNext(Resource(result.map { it }))
    }
}
