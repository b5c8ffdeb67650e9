/*
 * Menu-area click listener for the reader's page view; the constructor only stores the reader
 * activity.
 */
package app.reader.listener2;

import com.zalratec.core.BookPageView2;
import com.zalratec.view.ReaderActivity;

public final class PageViewCallback implements BookPageView2.MenuAreaClickListener {
    public final ReaderActivity activity;

    public PageViewCallback(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }
}
