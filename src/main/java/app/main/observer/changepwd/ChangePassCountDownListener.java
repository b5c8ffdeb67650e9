/*
 * Restores the change-password screen's get-code button, reusing the bind-phone get-code string,
 * when its countdown starts at zero or stops.
 */
package app.main.observer.changepwd;

import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity;
import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

public class ChangePassCountDownListener implements CountDownChronometer.TickListener {
    public final ChangePassActivity activity;

    public ChangePassCountDownListener(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(CountDownChronometer countDownChronometer) {
        // Only a start with zero time left re-enables the button and resets its text; otherwise
        // the chronometer keeps its state.
        if (countDownChronometer.getTime() == 0) {
            countDownChronometer.setEnabled(true);
            countDownChronometer.setText(activity.getString(R.string.bind_phone_get_code));
        }
    }

    @Override
    public void onStopped(CountDownChronometer countDownChronometer) {
        // Every stop makes the button usable again and resolves the get-code text through the
        // activity before setting it.
        countDownChronometer.setEnabled(true);
        countDownChronometer.setText(activity.getString(R.string.bind_phone_get_code));
    }
}
