package app.reader.listener2;

import app.novel.chapter.ChapterSubscribeInfo;
import app.reader.batch.SubscribeDialog;
import com.norleren.comic.app.payment.PayActivity;
import com.zalratec.view.ReaderActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import reader.presenter.NovelReaderPresenter;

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
     * price to recharge, any other reader buys it and then reads it.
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
        // Bought through v1/subscribe, which fetches the balance again; the chapter is loaded once the server answers
        // (a refused purchase brings the dialog back).
        int chapterId = this.chapterInfo.getId();
        NovelReaderPresenter viewModel = this.activity.viewModel;
        this.activity.setLoading(true);
        viewModel.disposables.add(viewModel.bookRepository
                .subscribeChapters(viewModel.getUserRepository().getUserId(), viewModel.getBookId(), new int[] {chapterId}, chapterId)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(() -> this.activity.loadChapterById(chapterId, false)));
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
