/*
 * Confirm-button handler for ExitConfirmDialog: it dismisses the dialog, then reports which value
 * 1 to the dialog's clickListener.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final ExitConfirmDialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ExitConfirmDialog.getClickListener(this.dialog).onClick(this.dialog, 1);
    }

    public ConfirmClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
