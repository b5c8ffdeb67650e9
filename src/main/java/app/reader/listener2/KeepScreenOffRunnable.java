/*
 * Runnable that clears keep-screen-on on the reader view when run, so the device may turn its
 * screen off again.
 */
package app.reader.listener2;

import com.zalratec.view.ReaderActivity;

public final class KeepScreenOffRunnable implements Runnable {
    public final ReaderActivity activity;

    public KeepScreenOffRunnable(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void run() {
        this.activity.readerView.setKeepScreenOn(false);
    }
}
