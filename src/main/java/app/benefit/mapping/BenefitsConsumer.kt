package app.benefit.mapping

import app.model.Benefits
import io.reactivex.functions.Consumer

/**
 * Publishes the loaded benefits (daily tasks and banner) to the welfare page.
 */
class BenefitsConsumer(private val presenter: WelfarePresenter) : Consumer<Benefits> {
  override fun accept(benefits: Benefits) {
    presenter.benefitsSubject.onNext(benefits)
  }
}
