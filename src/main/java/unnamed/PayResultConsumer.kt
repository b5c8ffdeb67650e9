/*
 * Forwards a PaymentOrder to a PayActivity. Kind 0 launches the purchase for it, kind 1 shows it
 * as a pending order, and other kinds throw NullPointerException.
 */
package unnamed

import com.norleren.comic.app.payment.PayActivity
import app.model.PaymentOrder
import io.reactivex.functions.Consumer

class PayResultConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<PaymentOrder> {
    override fun accept(order: PaymentOrder) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as PayActivity).showPendingOrder(order)
        } else {
            (owner as PayActivity).launchPurchase(order)
        }
    }
}
