/*
 * Holds the reader activity, a refresh flag and a position for a batch-subscribe callback; the
 * constructor stores all three unchanged in public final fields.
 */
package app.reader.listener2;

import com.zalratec.subscribe.BatchSubscribeFragment;
import com.zalratec.view.ReaderActivity;

public final class BatchSubscribeCallback implements BatchSubscribeFragment.SubscribeCallback {
    public final ReaderActivity activity;
    public final boolean refresh;
    public final int position;

    public BatchSubscribeCallback(ReaderActivity readerActivity, boolean z, int i) {
        this.activity = readerActivity;
        this.refresh = z;
        this.position = i;
    }
}
