/*
 * Runnable that makes the settings activity run its pending action.
 */
package app.setting.listener;

import com.norleren.comic.app.component.setting.SettingActivity;

public final class SettingActionRunnable implements Runnable {
    private final SettingActivity activity;

    public SettingActionRunnable(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        this.activity.runPendingAction();
        throw null;
    }
}
