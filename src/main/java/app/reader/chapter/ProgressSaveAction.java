/*
 * RxJava action that, when run, saves a reading statistic through the presenter's repository,
 * pairing a seconds value taken from the current time with the stored progress.
 */
package app.reader.chapter;

import app.util.ToastUtils;

import app.comic.data.ReadingRepository;

import io.reactivex.functions.Action;

public final class ProgressSaveAction implements Action {
    public final ChapterReadPresenter owner;
    /**
     * Passed unchanged to saveReadingStatistic; the repository must be a ReadingRepository, or the
     * cast in run() throws ClassCastException.
     */
    public final int progress;

    public ProgressSaveAction(ChapterReadPresenter owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Milliseconds go through startOfDay, then divide by 1000 to seconds and narrow to int.
        int currentTime = (int) (ToastUtils.startOfDay(System.currentTimeMillis()) / 1000L);
        ((ReadingRepository) owner.getRepository()).saveReadingStatistic(currentTime, progress);
    }
}
