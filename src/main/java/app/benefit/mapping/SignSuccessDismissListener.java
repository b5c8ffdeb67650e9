/*
 * Click listener that dismisses the sign success dialog it was built with, whichever view was
 * clicked.
 */
package app.benefit.mapping;

import android.view.View;

import com.norleren.comic.app.component.welfare.SignSuccessDialog;

public final class SignSuccessDismissListener implements View.OnClickListener {
    public final SignSuccessDialog dialog;

    public SignSuccessDismissListener(SignSuccessDialog signSuccessDialog) {
        this.dialog = signSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
