package app.record

import app.state.Resource
import b.w.V
import io.reactivex.functions.Consumer

class ErrorConsumer<out T>(
    private val presenter: SubscribeRecordPresenter
) : Consumer<Any> {

    override fun accept(t: Any) {
        // The input is cast to Throwable; any other type throws ClassCastException here.
        val parseError = V.a(t as Throwable)
        presenter.resultLiveData.onNext(Resource(parseError.desc))
    }
}
