/*
 * Handles each ViewState for the pay screen. The activity's loading dialog is dismissed for every
 * state, and only a Failure also shows a toast with the message ErrorMessages builds for it.
 */
package app.payment.handler;

import android.content.Context;

import app.state.ViewState;

import app.util.ToastUtils;

import com.norleren.comic.app.payment.PayActivity;

import core.error.ErrorMessages;

import io.reactivex.functions.Consumer;

public final class PayResultConsumer<T> implements Consumer {
    public final PayActivity activity;

    public PayResultConsumer(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        ViewState it = (ViewState) o;
        // Dismissing first ends the loading state for success and failure alike.
        PayActivity.getLoadingDialog(this.activity).dismiss();
        if (it instanceof ViewState.Failure) {
            ToastUtils.showToast((Context) this.activity, (CharSequence) ErrorMessages.getMessage(this.activity, (ViewState.Failure) it));
        }
    }
}
