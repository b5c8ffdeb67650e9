/*
 * Restores the get-code button of the bind-phone screen when its countdown chronometer starts at
 * zero or stops.
 */
package app.main.observer.bindphone;

import com.norleren.comic.app.component.accountcenter.bindphone.BindPhoneActivity;
import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

public class BindPhoneCountDownListener implements CountDownChronometer.TickListener {
    public final BindPhoneActivity activity;

    public BindPhoneCountDownListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(CountDownChronometer countDownChronometer) {
        // Only a start with zero time left re-enables the button and shows the get-code text; any
        // other start leaves it as it is.
        if (countDownChronometer.getTime() == 0) {
            countDownChronometer.setEnabled(true);
            countDownChronometer.setText(activity.getString(R.string.bind_phone_get_code));
        }
    }

    @Override
    public void onStopped(CountDownChronometer countDownChronometer) {
        // Every stop re-enables the button and puts back the get-code text, here by passing the
        // resource id straight to setText.
        countDownChronometer.setEnabled(true);
        countDownChronometer.setText(R.string.bind_phone_get_code);
    }
}
