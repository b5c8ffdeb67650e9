/*
 * Rx action that saves a reading statistic for one chapter, stamped with the startOfDay value for
 * the current time, divided by 1000.
 */
package reader.presenter;

import app.util.ToastUtils;

import io.reactivex.functions.Action;

public final class TimestampRunnable implements Action {
    public final NovelReaderPresenter presenter;
    /**
     * The chapter id is fixed at construction, so each action always records the chapter it was
     * created for.
     */
    public final int chapterId;

    public TimestampRunnable(NovelReaderPresenter novelReaderPresenter, int i) {
        this.presenter = novelReaderPresenter;
        this.chapterId = i;
    }

    @Override
    public final void run() {
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        int i = this.chapterId;
        // The startOfDay result is divided by 1000 and truncated to int, so 1500 becomes 1.
        novelReaderPresenter.bookRepository.saveReadingStatistic((int) (ToastUtils.startOfDay(System.currentTimeMillis()) / 1000L), i);
    }
}
