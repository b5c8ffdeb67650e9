package app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.comic.data.ReadingRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.layout.BookInfo;
import com.evernote.android.job.Job;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.remote.model.ReadLogItemModel;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs the start and the readers schedule, run as their host runs them: the first start's default shelf
 * (BookshelfRecommendJob, the init_bookshelf page) and a book's read progress sent to the server (PostReadProgressJob).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BackgroundJobsTest extends WithBackend {

    @Test
    public void theFirstStartFillsTheShelfWithTheDefaultBooks() {
        AccountWalk.startOnAccountTab();
        ReadingRepository shelf = AppProvider.repositories.getBookshelfRepository();
        assertTrue(shelf.bookshelfWithChapter().isEmpty());
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("BookshelfRecommendJob"));
        Set<String> names = new HashSet<>();
        for (BookInfo book : shelf.bookshelfWithChapter()) names.add(book.getName());
        // The comic store's page (section 3).
        assertEquals(Set.of("Sky Harbor", "Lantern Street"), names);
    }

    @Test
    public void aBooksReadProgressReachesTheServersReadLog() {
        AccountWalk.startOnAccountTab();
        Backend.login("5550001", "secret1");
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        Backend.settle(books.addBookToBookshelf(5).test()).assertComplete();
        // What a reader does on leaving chapter 6 of the book.
        long before = System.currentTimeMillis() / 1000;
        books.saveReadProgress(5, 5006, "6 The Storm", 0L);
        JobSchedulerKt.showPostReadProgressJob(5);
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("PostReadProgressJob:5"));

        ReadLogItemModel log = Backend.value(Backend.api().getUserReadLog(0, 20)).getData().get(0);
        assertEquals(5, log.getBookId());
        assertEquals(5006, log.getChapterId());
        assertEquals("6 The Storm", log.getChapterTitle());
        assertTrue(log.getReadTime() >= before && log.getReadTime() <= System.currentTimeMillis() / 1000 + 1);
    }
}
