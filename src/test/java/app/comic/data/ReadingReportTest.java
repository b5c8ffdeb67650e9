package app.comic.data;

import static org.junit.Assert.assertNotNull;

import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.User;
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
}
