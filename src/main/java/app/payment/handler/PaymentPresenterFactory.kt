/*
 * Builds a PaymentPresenter backed by a PaymentRepository on the app-wide data component from
 * AppProvider.
 */
package app.payment.handler

import app.comic.data.PaymentRepository
import app.injection.AppProvider

object PaymentPresenterFactory : () -> PaymentPresenter {

    override fun invoke(): PaymentPresenter {

        return PaymentPresenter(repo = PaymentRepository(AppProvider.mProviderImpl.dataComponent))
    }
}
