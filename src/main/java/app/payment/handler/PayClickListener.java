package app.payment.handler;

import android.view.View;

import app.model.PaymentOrder;

import com.norleren.comic.app.payment.PayActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public final class PayClickListener implements View.OnClickListener {
    public final PayActivity activity;
    public final PaymentOrder order;

    public PayClickListener(PayActivity activity, PaymentOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The click only wraps ConsumeRunnable in Completable.fromAction, subscribes on io and starts it; the
        // clicked view is unused.
        Completable.fromAction(new ConsumeRunnable(this)).subscribeOn(Schedulers.io()).subscribe();
    }
}
