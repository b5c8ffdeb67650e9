/*
 * Handler that drives a CountDownChronometer. Each message refreshes it from the current time,
 * calls notifyStarted and posts another message (what 2) one second later, so ticking continues
 * only while isRunning holds.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.norleren.comic.app.widget.CountDownChronometer;

public class CountDownHandler extends Handler {

    public final CountDownChronometer chronometer;

    @Override
    public void handleMessage(Message msg) {
        if (CountDownChronometer.isRunning(this.chronometer)) {
            CountDownChronometer.refresh(chronometer, System.currentTimeMillis());
            chronometer.notifyStarted();
            sendMessageDelayed(Message.obtain(this, 2), 1000);
        }
    }

    public CountDownHandler(CountDownChronometer chronometer) {
        super();
        this.chronometer = chronometer;
    }
}
