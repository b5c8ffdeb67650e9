package app.premium

import app.model.PremiumDetail
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes each loaded page, success or error, to the presenter's list subject.
 */
class PremiumListConsumer(private val presenter: PremiumListPresenter) : Consumer<Resource<List<PremiumDetail>>> {
    override fun accept(resource: Resource<List<PremiumDetail>>) {
        presenter.premiumListSubject.onNext(resource)
    }
}
