package app.comic.data;

import app.cache.CacheImpl;
import app.model.ReadingStatistic;
import app.repository.ComicRemoteRepository;
import com.norleren.comic.remote.model.ReadingReportModel;
import i.b.r_2;

import java.util.concurrent.Callable;

public final class ReadingTimeReporter<T> implements Callable<r_2<ReadingReportModel>>
{
    public final ReadingRepository holder;

    public final int bookId;

    public final int chapterId;

    public final boolean forceReport;

    @Override
    public r_2<ReadingReportModel> call() {
        ReadingStatistic statistic = ((CacheImpl) holder.provider.cache)
                .getReadingStatistic(bookId, chapterId);

        r_2<ReadingReportModel> report;

        // A missing statistic counts as zero pending seconds.
        int val = statistic != null ? statistic.pendingTimeSeconds : 0;

        // Only positive pending time, or forceReport, leads to an API call. The bookId and
        // chapterId serve only for the lookup.
        if (val > 0 || forceReport) {
            report = statistic != null ? ((ComicRemoteRepository) holder.provider.comicRepository)
                    .provider.api().reportReadingTime(statistic.pendingTimeSeconds) : null;
        } else {
            // With nothing pending, the result is built from a RuntimeException instead of a
            // request.
            report = r_2.a(new RuntimeException("reportReadingTime 0"));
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
