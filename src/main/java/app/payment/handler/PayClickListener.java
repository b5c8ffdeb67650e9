package app.payment.handler;

import android.view.View;

import app.model.PaymentOrder;

import com.norleren.comic.app.payment.PayActivity;

import i.b.h.b_2;

public final class PayClickListener implements View.OnClickListener {
    public final PayActivity activity;
    public final PaymentOrder order;

    public PayClickListener(PayActivity activity, PaymentOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The click only wraps ConsumeRunnable in i.b.b_2.b, applies b_2.a() and calls e(); the
        // clicked view is unused.
        i.b.b_2.b(new ConsumeRunnable(this)).a(b_2.a()).e();
    }
}
