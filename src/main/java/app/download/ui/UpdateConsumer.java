/*
 * An RxJava consumer that takes ReadingHistory values and passes each one's book to the fragment's
 * showBookInfo.
 */
package app.download.ui;

import app.model.ReadingHistory;
import io.reactivex.functions.Consumer;

public final class UpdateConsumer implements Consumer<Object> {
    public final DownloadManagerFragment owner;

    public UpdateConsumer(DownloadManagerFragment downloadManagerFragment) {
        this.owner = downloadManagerFragment;
    }

    @Override
    public final void accept(Object value) {
        // A value of any other type throws ClassCastException here.
        ReadingHistory readingHistory = (ReadingHistory) value;
        DownloadManagerFragment.showBookInfo(this.owner, readingHistory.getBook());
    }
}
