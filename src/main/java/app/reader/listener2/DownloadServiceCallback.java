/*
 * Download-service listener bound to the reader activity; the constructor stores the activity and
 * this class defines no listener methods of its own.
 */
package app.reader.listener2;

import com.norleren.comic.app.service.BookDownloadService;
import com.zalratec.view.ReaderActivity;

public final class DownloadServiceCallback implements BookDownloadService.DownloadListener {
    public final ReaderActivity activity;

    public DownloadServiceCallback(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }
}
