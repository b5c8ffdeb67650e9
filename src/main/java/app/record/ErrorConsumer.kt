/*
 * Casts a stream failure to Throwable, converts it with ToastUtils.toApiError and publishes a
 * Resource built from its desc on SubscribeRecordPresenter's result holder.
 */
package app.record

import app.state.Resource
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorConsumer<out T>(
    private val presenter: SubscribeRecordPresenter
) : Consumer<Any> {

    override fun accept(t: Any) {
        val parseError = ToastUtils.toApiError(t as Throwable)
        presenter.resultLiveData.subject.onNext(Resource(parseError.desc))
    }
}
