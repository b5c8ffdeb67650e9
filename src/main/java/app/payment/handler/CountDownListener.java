/*
 * Ties a countdown chronometer to a pending-order dialog. When the countdown stops, the dialog's
 * cancel handler runs as if its cancel view were tapped, and then the dialog closes.
 */
package app.payment.handler;

import android.view.View;

import com.norleren.comic.app.widget.CountDownChronometer;

public final class CountDownListener implements CountDownChronometer.TickListener {
    public final PendingOrderDialog dialog;

    public CountDownListener(PendingOrderDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Starting the countdown needs no action.
     */
    @Override
    public void onStarted(CountDownChronometer chronometer) {
    }

    @Override
    public void onStopped(CountDownChronometer chronometer) {
        View.OnClickListener cancelClickListener = this.dialog.getOnCancel();
        if (cancelClickListener != null) {
            // The cancel view is passed, so the handler receives the same view a real tap would
            // give.
            cancelClickListener.onClick(this.dialog.getCancelView());
        }
        // The dialog is dismissed whether or not a cancel listener exists.
        this.dialog.dismiss();
    }
}
