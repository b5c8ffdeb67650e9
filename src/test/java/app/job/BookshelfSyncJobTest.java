/*
 * Sets the server shelf to books 5 and 6, then changes the local shelf: it adds 3, and adds and
 * then removes 6. The job that JobCreatorFactory makes for the tag bookshelf_sync_job must send
 * those changes and store the server's shelf locally, so both sides end with {3, 5}. The job's
 * Params are built by reflection.
 */
package app.job;

import static app.injection.Backend.settle;
import static app.injection.Backend.value;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import app.comic.data.ReadingRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.layout.BookInfo;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.norleren.comic.remote.model.BookModel;
import com.norleren.comic.remote.model.BookshelfSyncModel;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf sync job: the local shelf's additions and removals reach the server, and the server's shelf is kept locally. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfSyncJobTest extends WithBackend {
    @Test
    public void theSyncJobStoresTheShelfOnTheServerAndInTheLocalDatabase() throws Exception {
        Backend.login("5550001", "secret1");
        // The first array puts 5 and 6 on the server's shelf before any local change.
        value(Backend.api().syncBookshelf(new BookshelfSyncModel(new int[] {5, 6}, new int[0], 0)));
        ReadingRepository shelf = AppProvider.repositories.getBookshelfRepository();
        settle(shelf.addBookToBookshelf(3).test()).assertComplete();
        settle(shelf.addBookToBookshelf(6).test()).assertComplete();
        // Book 6 is added and then removed locally; the expected {3, 5} shows that the removal
        // reaches the server.
        settle(shelf.removeBookFromBookshelf(6).test()).assertComplete();

        // The cast fails if the factory maps this tag to a different job class.
        BookshelfSyncWorker job = (BookshelfSyncWorker) new JobCreatorFactory().create("bookshelf_sync_job");
        Job.Params params = params(new JobRequest.Builder("bookshelf_sync_job").setExact(1L).build());
        // A job runs off the main thread; its chain hands its result to the main thread.
        assertEquals(Job.Result.SUCCESS, value(Single.fromCallable(() -> job.onRunJob(params)).subscribeOn(Schedulers.io())));

        Set<Integer> onServer = new HashSet<>();
        // A sync with empty arrays changes nothing here and returns the server's shelf, so it
        // serves as a read.
        for (BookModel book : value(Backend.api().syncBookshelf(new BookshelfSyncModel(new int[0], new int[0], 0)))) {
            onServer.add(book.getId());
        }
        Set<Integer> local = new HashSet<>();
        for (BookInfo book : shelf.bookshelfWithChapter()) local.add(book.getId());
        assertEquals(new HashSet<>(Arrays.asList(3, 5)), onServer);
        // Book 5 was never added locally, yet it is on the local shelf, so the job stored the
        // server's shelf in the database.
        assertEquals(new HashSet<>(Arrays.asList(3, 5)), local);
    }

    /** The job library hands a job its request as Params, which only it can make. */
    private static Job.Params params(JobRequest request) throws Exception {
        // The constructor takes a JobRequest and a Bundle; the test passes no Bundle.
        Constructor<Job.Params> make = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        make.setAccessible(true);
        return make.newInstance(request, null);
    }
}
