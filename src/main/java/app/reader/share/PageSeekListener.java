/*
 * Turns seek bar movement into window brightness. Each progress value is passed straight to
 * ReaderActivity.setWindowBrightness for the activity held by the controller's callback.
 */
package app.reader.share;

import android.widget.SeekBar;

import app.reader.listener2.AnimatorModeSelector;

import com.zalratec.core.PageControllerView2;
import com.zalratec.view.ReaderActivity;

public class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PageControllerView2 controllerView;

    public PageSeekListener(PageControllerView2 controllerView) {
        this.controllerView = controllerView;
    }

    /**
     * This fires for both user and programmatic changes, since fromUser is not checked. With a
     * null callback the change is ignored.
     */
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        if (PageControllerView2.getCallback(controllerView) != null) {
            // The callback must be an AnimatorModeSelector, or this cast throws
            // ClassCastException.
            ReaderActivity activity = ((AnimatorModeSelector)PageControllerView2.getCallback(controllerView)).activity;
            ReaderActivity.setWindowBrightness(activity, position);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
