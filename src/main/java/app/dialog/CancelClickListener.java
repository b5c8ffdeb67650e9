/*
 * Cancel-button handler for ExitConfirmDialog: it dismisses the dialog, then reports which value 0
 * to the dialog's clickListener.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final ExitConfirmDialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ExitConfirmDialog.getClickListener(this.dialog).onClick(this.dialog, 0);
    }

    public CancelClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
