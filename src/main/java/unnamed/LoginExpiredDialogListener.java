/*
 * One click listener class serves two buttons of the login-expired alert, chosen by kind: 0 opens
 * LoginActivity for a result with request code 100, and 1 acts like pressing back. The activity is
 * kept as Object and cast on each click, so it must be a LoginExpiredAlertActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.authorization.LoginExpiredAlertActivity;

public final class LoginExpiredDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((LoginExpiredAlertActivity) this.activity).startActivityForResult(LoginActivity.createIntent((LoginExpiredAlertActivity) this.activity), 100);
                return;
            case 1:
                ((LoginExpiredAlertActivity) this.activity).onBackPressed();
                return;
            default:
                // Any other kind throws a NullPointerException, which is what throw null does.
                throw null;
        }
    }

    public LoginExpiredDialogListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
