/*
 * Handles the exit dialog: when the clicked button value is 1 it logs a wishlist event and adds
 * the book to the bookshelf, and for every button it then completes the activity's back press.
 */
package app.reader.listener2;

import android.content.DialogInterface;

import com.zalratec.view.ReaderActivity;

import analytics.AnalyticsLogger;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final ReaderActivity activity;

    public ExitDialogClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 1) {
            AnalyticsLogger.logAddToWishlist();
            this.activity.viewModel.addToBookshelf();
        }
        this.activity.callSuperOnBackPressed();
    }
}
