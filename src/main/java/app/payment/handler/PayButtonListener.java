/*
 * Click listener bound to one activity and one order. Each click calls
 * PayActivity.queryAndPurchase with both, and the clicked view is ignored.
 */
package app.payment.handler;

import android.view.View;

import app.model.PaymentOrder;

import com.norleren.comic.app.payment.PayActivity;

public final class PayButtonListener implements View.OnClickListener {
    public final PayActivity activity;
    public final PaymentOrder order;

    public PayButtonListener(PayActivity activity, PaymentOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        PayActivity.queryAndPurchase(this.activity, this.order);
    }
}
