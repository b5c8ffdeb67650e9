/*
 * Builds the Single that reports one chapter's pending reading time. It reads the cached statistic
 * when call runs and returns either the remote reporting request or an error Single. The returned
 * Single performs the request only when subscribed.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import app.model.ReadingStatistic;
import com.norleren.comic.remote.model.ReadingReportModel;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ReadingTimeReporter<T> implements Callable<Single<ReadingReportModel>>
{
    public final ReadingRepository holder;

    public final int bookId;

    public final int chapterId;

    public final boolean forceReport;

    @Override
    public Single<ReadingReportModel> call() {
        ReadingStatistic statistic = ((CacheRepository) holder.getFactory().getCache())
                .getReadingStatistic(bookId, chapterId);

        Single<ReadingReportModel> report;

        // A missing statistic counts as 0 pending seconds.
        int val = statistic != null ? statistic.pendingTimeSeconds : 0;

        // Only the seconds value goes to reportReadingTime; bookId and chapterId serve only to
        // select the statistic. For example, 30 seconds, or 0 seconds with forceReport, sends the
        // request.
        if (val > 0 || forceReport) {
            // A forced report without a statistic reports the zero pending seconds.
            report = holder.getFactory().getRemote()
                    .getProvider().getApiService().reportReadingTime(val);
        } else {
            // Zero time without forceReport makes no network call, and subscribers receive this
            // RuntimeException instead.
            report = Single.error(new RuntimeException("reportReadingTime 0"));
        }

        return report;
    }

    public ReadingTimeReporter(ReadingRepository holder, int bookId, int chapterId, boolean forceReport) {
        this.holder = holder;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.forceReport = forceReport;
    }
}
