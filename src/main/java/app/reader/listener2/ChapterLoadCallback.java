package app.reader.listener2;

import app.novel.chapter.ChapterSubscribeInfo;
import app.reader.batch.SubscribeDialog;
import com.norleren.comic.app.payment.PayActivity;
import com.zalratec.view.ReaderActivity;

public final class ChapterLoadCallback implements SubscribeDialog.SubscribeListener {
    public final ReaderActivity activity;
    public final ChapterSubscribeInfo chapterInfo;

    /**
     * Does nothing, so finishing the subscribe dialog triggers no reader action from this
     * listener.
     */
    public void onFinish() {
    }

    /**
     * Unlocks the shown chapter: a guest is sent to login, a reader whose coins do not cover the
     * price to recharge, any other reader loads the chapter with auto-buy on.
     */
    @Override
    public void onSubscribeChapter(SubscribeDialog dialog) {
        // The dialog stays open over the recharge, showing the new balance when the reader comes back.
        if (this.activity.viewModel.isLoggedIn() && !dialog.canAfford()) {
            PayActivity.start(this.activity, true);
            return;
        }
        dialog.dismiss();
        if (!this.activity.viewModel.isLoggedIn()) {
            this.activity.loginAndRefresh();
            return;
        }
        this.activity.loadChapterById(this.chapterInfo.getId(), true);
    }

    /**
     * Opens the batch unlock for the chapters from the shown one on.
     */
    @Override
    public void onSubscribeBook(SubscribeDialog dialog) {
        dialog.dismiss();
        if (!this.activity.viewModel.isLoggedIn()) {
            this.activity.loginAndRefresh();
            return;
        }
        this.activity.showBatchSubscribe(this.chapterInfo.getId(), true);
    }

    /**
     * The discount offer is the batch unlock with its discounted counts.
     */
    @Override
    public void onBuyDiscount(SubscribeDialog dialog) {
        onSubscribeBook(dialog);
    }

    public ChapterLoadCallback(ReaderActivity readerActivity, ChapterSubscribeInfo chapterInfo) {
        this.activity = readerActivity;
        this.chapterInfo = chapterInfo;
    }
}
