package app.comic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.cache.repository.CacheRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.User;
import app.util.ToastUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading-time report the novel reader forces when it opens a book (ReadingReportUploader). */
@RunWith(RobolectricTestRunner.class)
public class ReadingReportTest extends WithBackend {
    /** With no reading time kept yet, a forced report still goes out (zero seconds) and brings the server's answer. */
    @Test
    public void aForcedReportWithoutKeptReadingTimeReachesTheServer() {
        User reader = Backend.login("5550001", "secret1");
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        assertNotNull(Backend.value(books.reportReading(reader.id, 20000, true)));
    }

    /** Reading time is kept per day: a day's report holds that day's seconds, not an earlier day's. */
    @Test
    public void readingTimeIsKeptForItsOwnDay() {
        Backend.login("5550001", "secret1");
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        CacheRepository cache = (CacheRepository) AppProvider.repositories.getDataComponent().getCache();
        int today = (int) (ToastUtils.startOfDay(System.currentTimeMillis()) / 1000L);
        books.saveReadingStatistic(today - 2 * 86400, 30);
        books.saveReadingStatistic(today - 86400, 20);
        assertEquals(20, cache.getReadingStatistic(cache.getCurrentUser().getUserId(), today - 86400).pendingTimeSeconds);
    }
}
