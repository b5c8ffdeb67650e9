/*
 * Logs the user out from a dialog click, but only for one button index.
 */
package app.main;

import android.content.DialogInterface;

import com.norleren.comic.app.MainActivity;

public final class MainLogoutDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainLogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only a which value of exactly 1 calls MainActivity.logout; every other value, including
        // negative ones, returns without doing anything.
        if (i != 1) return;
        MainActivity.logout(activity);
    }
}
