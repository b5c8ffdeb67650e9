package com.norleren.comic.app.component.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentActivity;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.job.JobCreatorFactory;
import app.layout.ReadingRecord;
import com.dalnetec.i18n.app.R;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity;
import com.norleren.comic.remote.model.ReadLogItemModel;
import comic.image.PageImage;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The comic reader from the detail's read button: the chapter's pages as images, the next and previous chapters,
 * a chapter chosen in the catalogue, settings, share, detail, and on leaving the shelf prompt, the progress kept and
 * the read log sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ComicReaderTest extends WithBackend {

    @Test
    public void readerShowsPagesTurnsChaptersAndKeepsTheProgress() throws Exception {
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        Backend.login("5550001", "secret1");
        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Activity reader = ComicWalk.next(detail);
        ComicReaderFragment fragment = (ComicReaderFragment) ((FragmentActivity) reader).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // The first chapter's four pages, decoded from v1/chapter.encrypted_comic, drawn as images.
        ComicWalk.waitFor(() -> pages(fragment).size() == 4);
        assertTrue(pages(fragment).get(0), pages(fragment).get(0).endsWith("/img/page/1/1/1.png"));
        ComicWalk.waitFor(() -> ((ImageView) reader.findViewById(R.id.item_comic_image)).getDrawable() != null);

        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> pages(fragment).get(0).endsWith("/img/page/1/2/1.png"));
        control(reader, R.id.reader_controller_previous);
        ComicWalk.waitFor(() -> pages(fragment).get(0).endsWith("/img/page/1/1/1.png"));

        // The catalogue for a result: the chapter picked there opens.
        control(reader, R.id.reader_controller_index);
        ShadowActivity.IntentForResult asked = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(BookIndexActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity index = ComicWalk.start(asked.intent);
        ComicWalk.waitFor(() -> ComicWalk.textView(index.findViewById(R.id.book_index_list), "3 Crossroads") != null);
        ComicWalk.tap(ComicWalk.textView(index.findViewById(R.id.book_index_list), "3 Crossroads"));
        assertTrue(index.isFinishing());
        shadowOf(reader).receiveResult(asked.intent, shadowOf(index).getResultCode(), shadowOf(index).getResultIntent());
        ComicWalk.waitFor(() -> pages(fragment).get(0).endsWith("/img/page/1/3/1.png"));

        control(reader, R.id.reader_controller_setting);
        assertTrue(ComicWalk.dialog() instanceof ComicSettingDialog && ComicWalk.dialog().isShowing());
        ComicWalk.dialog().dismiss();
        ComicWalk.tap(reader.findViewById(R.id.reader_toolbar_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(reader).getNextStartedActivity().getAction());
        ComicWalk.tap(reader.findViewById(R.id.reader_toolbar_overflow));
        PopupWindow overflow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        overflow.getContentView().findViewById(R.id.popup_overflow_action_detail).performClick();
        assertEquals(BookDetailActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Leaving: the shelf prompt, then the progress kept and the read log job scheduled.
        reader.onBackPressed();
        ComicWalk.idle();
        ComicWalk.tap(ComicWalk.dialog().findViewById(R.id.add_bookshelf_btn_pos));
        assertTrue(reader.isFinishing());
        // The book goes on the shelf once the server's book has come (addToBookshelf fetches it first, in the
        // presenter's subscriptions, which the screen's end disposes): the system ends the closed screen after that.
        ComicWalk.waitFor(() -> {
            ReadingRecord kept = AppProvider.mProviderImpl.bookDataRepository().getFactory().cache().getBookShelfItem(1);
            return kept != null && kept.getBookmarked();
        });
        ComicWalk.leave(reader);
        ReadingRecord record = AppProvider.mProviderImpl.bookDataRepository().getFactory().cache().getBookShelfItem(1);
        assertEquals(1003, record.getChapterIndex());
        assertEquals("3 Crossroads", record.getLastReadChapterTitle());
        assertTrue(record.getBookmarked());
        // The store's continue-reading card shows the book.
        ComicWalk.waitFor(() -> ComicWalk.texts(ComicWalk.main.findViewById(R.id.recommend_pager)).contains("续看: Sky Harbor"));
        Set<JobRequest> jobs = JobManager.instance().getAllJobRequestsForTag("PostReadProgressJob:1");
        assertEquals(1, jobs.size());

        // The job's worker sends the chapter to the server's read log.
        Job job = new JobCreatorFactory().create("PostReadProgressJob:1");
        Constructor<Job.Params> make = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        make.setAccessible(true);
        Job.Params params = make.newInstance(jobs.iterator().next(), null);
        Method run = Job.class.getDeclaredMethod("onRunJob", Job.Params.class);
        run.setAccessible(true);
        assertEquals(Job.Result.SUCCESS, Backend.value(Single.fromCallable(() -> run.invoke(job, params)).subscribeOn(Schedulers.io())));
        List<ReadLogItemModel> logs = Backend.value(Backend.api().getUserReadLog(0, 10)).getData();
        assertEquals(1, logs.size());
        assertEquals(1003, logs.get(0).getChapterId());
    }

    /** A tap on a button of the reader's control bar, which takes one tap on a button in 300 ms. */
    private static void control(Activity reader, int id) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ComicWalk.tap(reader.findViewById(id));
    }

    @Test
    public void aSensitiveChapterAsksFirstAndTheBooksChoiceIsKept() {
        Activity detail = ComicWalk.openComicFromStore("Night Shift");
        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Activity reader = ComicWalk.next(detail);
        ComicReaderFragment fragment = (ComicReaderFragment) ((FragmentActivity) reader).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The warning instead of the pages: the reader ticks "don't ask again" for the book and reads on.
        ComicWalk.waitFor(() -> reader.findViewById(R.id.sensitive_read_btn) != null && reader.findViewById(R.id.sensitive_read_btn).isShown());
        assertTrue(pages(fragment).isEmpty());
        // The sentence, the button and the checkbox lie below the reader's top bar.
        View bar = reader.findViewById(R.id.toolbar);
        int barBottom = top(bar) + bar.getHeight();
        for (View shown : List.of(ComicWalk.textView(reader.getWindow().getDecorView(), "This chapter may contain sensitive content."),
                reader.findViewById(R.id.sensitive_read_btn), reader.findViewById(R.id.sensitive_auto_check))) {
            assertTrue(top(shown) + " under the bar's " + barBottom, top(shown) >= barBottom);
        }
        ComicWalk.tap(reader.findViewById(R.id.sensitive_auto_check));
        ComicWalk.tap(reader.findViewById(R.id.sensitive_read_btn));
        ComicWalk.waitFor(() -> pages(fragment).size() == 4);

        // Read again, the book's chapters open without asking.
        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Activity again = ComicWalk.next(detail);
        ComicReaderFragment second = (ComicReaderFragment) ((FragmentActivity) again).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        ComicWalk.waitFor(() -> pages(second).size() == 4);
        assertTrue(again.findViewById(R.id.sensitive_read_btn) == null || !again.findViewById(R.id.sensitive_read_btn).isShown());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static List<String> pages(ComicReaderFragment fragment) {
        return ComicReaderFragment.getAdapter(fragment).getPages().stream()
                .filter(page -> page.getLoadState() != PageImage.LoadState.ENDHINT)
                .map(PageImage::getUrl).collect(Collectors.toList());
    }
}
