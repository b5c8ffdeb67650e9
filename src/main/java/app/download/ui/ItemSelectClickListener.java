/*
 * A click listener tied to one ChapterLink. A click passes that link to the dialog's
 * payOrDownload; the link is fixed when the listener is built.
 */
package app.download.ui;

import android.view.View;

import app.model.ChapterLink;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ChapterLink item;
    public final DownloadChoiceDialog owner;

    public ItemSelectClickListener(DownloadChoiceDialog downloadChoiceDialog, ChapterLink chapterLink) {
        this.owner = downloadChoiceDialog;
        this.item = chapterLink;
    }

    @Override
    public final void onClick(View view) {
        DownloadChoiceDialog.payOrDownload(this.owner, this.item);
    }
}
