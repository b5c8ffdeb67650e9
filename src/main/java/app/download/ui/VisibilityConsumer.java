/*
 * An RxJava consumer that refreshes the payment info in the download choice dialog when a value
 * arrives. The value itself is ignored.
 */
package app.download.ui;

import android.view.View;

import app.model.ChapterLink;
import io.reactivex.functions.Consumer;

public final class VisibilityConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public VisibilityConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object user) {
        // Payment info is shown only while step 3 is visible and a chapter link is set.
        if (DownloadChoiceDialog.getStep3View(this.owner).getVisibility() == View.VISIBLE) {
            // The chapter link is read when the value arrives, so the view model's current link is
            // used rather than an earlier one.
            ChapterLink chapterLink = DownloadChoiceDialog.getViewModel(this.owner).getBookInfo().getValue();
            if (chapterLink != null) {
                DownloadChoiceDialog.showPaymentInfo(this.owner, chapterLink);
            }
        }
    }
}
