package app.record

import app.model.BookRecord
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Hands a loaded page of subscription records to the presenter's result.
 */
class SubscribeRecordConsumer(private val presenter: SubscribeRecordPresenter) : Consumer<List<BookRecord>> {
    override fun accept(records: List<BookRecord>) {
        presenter.resultLiveData.subject.onNext(Resource(records))
    }
}
