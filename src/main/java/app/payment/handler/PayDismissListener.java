/*
 * When a dialog it listens to is dismissed, finishes the held activity, but only when
 * PayActivity.isAutoBack reports true for that activity.
 */
package app.payment.handler;

import android.content.DialogInterface;

import com.norleren.comic.app.payment.PayActivity;

public final class PayDismissListener implements DialogInterface.OnDismissListener {
    public final PayActivity activity;

    public PayDismissListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PayActivity.isAutoBack(this.activity)) {
            this.activity.finish();
        }
    }
}
