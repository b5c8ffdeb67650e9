/*
 * Drives a novel reader to the end of a finished book, then exercises the end page it opens. The
 * reader jumps through its catalogue to the last chapter, pages past it, and also uses the menu's
 * next-chapter button; both routes must start EndPageActivity for book 62. The end page is then
 * built from the recorded intent and checked in turn: its recommendation; its change button,
 * including a failure while the server is stopped and a retry after it restarts; and its comment,
 * store and add-to-shelf actions, the last checked against the local shelf.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.ReadingHistory;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.NovelWalk;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.zalratec.core.BookPageView2;
import com.zalratec.view.ReaderActivity;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;

/**
 * The end page, reached by turning past the last page of a book's last chapter: a recommended book (v1/recommend.
 * get_with_content) with its opening text; change, comment, to the store, add to shelf and read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class EndPageTest extends WithBackend {

    @Test
    public void turningPastTheLastPageShowsARecommendedBookToReadNext() throws IOException {
        ReaderActivity reader = NovelWalk.read(NovelWalk.openDetail("Three Short Nights")).get();
        // Book 62's chapters carry ids 62001 to 62003, so the first chapter is 62001.
        AccountWalk.await("the first chapter", () -> BookPageView2.getCurrentPage(reader.pageView) != null
                && BookPageView2.getCurrentPage(reader.pageView).getId() == 62001);

        // The catalogue's last chapter, then page on past its end.
        NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
        // After the centre tap, the controls' index button opens the catalogue list.
        AccountWalk.click(reader, R.id.reader_controller_index);
        ListView index = reader.findViewById(R.id.reader_index);
        AccountWalk.await("the catalogue", () -> index.getAdapter() != null && index.getAdapter().getCount() == 3);
        // Position 2 of the three rows is the last chapter, 62003.
        index.performItemClick(null, 2, index.getAdapter().getItemId(2));
        AccountWalk.await("the last chapter", () -> BookPageView2.getCurrentPage(reader.pageView).getId() == 62003
                && !reader.isLoading());
        AccountWalk.forgetStarted();
        // Taps at 90% of the width page forward, and five of them carry the reader from the last
        // chapter past its end.
        for (int i = 0; i < 5; i++) NovelWalk.tapPage(reader.pageView, 0.9f, 0.5f);
        Intent started = AccountWalk.awaitStarted(EndPageActivity.class);
        // The end page receives the finished book's id as an int extra.
        assertEquals(62, started.getIntExtra("book_id", 0));
        // The menu's next chapter at the end of the finished book: the end page too, and a toast that says so.
        NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
        AccountWalk.forgetStarted();
        AccountWalk.click(reader, R.id.reader_controller_next);
        AccountWalk.awaitStarted(EndPageActivity.class);
        assertEquals("You have finished this book", ShadowToast.getTextOfLatestToast());
        // The reader's start of the end page is only recorded, not run, so the end page is built
        // here from that same intent, with book 62.
        EndPageActivity end = Robolectric.buildActivity(EndPageActivity.class, started).setup().get();

        AccountWalk.await("a recommended book with its opening text", () -> {
            List<String> texts = AccountWalk.texts(end.getWindow().getDecorView());
            return texts.contains("You may also like") && texts.contains("1 Arrival")
                    && texts.stream().anyMatch(t -> t.startsWith("第1章。"));
        });
        assertEquals("Completed", text(end, R.id.end_page_book_status));
        String first = text(end, R.id.end_page_book_name);
        AccountWalk.click(end, R.id.end_page_change);
        AccountWalk.await("another book", () -> !text(end, R.id.end_page_book_name).equals(first));
        // A change that fails, the server gone, shows the error; its retry loads that page, a third book to add.
        String second = text(end, R.id.end_page_book_name);
        // The server is stopped and later restarted on the same port, so the app's requests fail
        // in between and reach it again after the retry.
        int port = backend.port();
        backend.stop();
        AccountWalk.click(end, R.id.end_page_change);
        AccountWalk.await("the error", () -> end.findViewById(R.id.state_error_retry).isShown());
        backend = BackendServer.start(port);
        AccountWalk.click(end, R.id.state_error_retry);
        // The book after the retry must differ from both earlier ones, and the add-to-shelf button
        // must be back on screen.
        AccountWalk.await("a third book", () -> end.findViewById(R.id.end_page_add_shelf).isShown()
                && !List.of(first, second).contains(text(end, R.id.end_page_book_name)));

        AccountWalk.forgetStarted();
        // No sign-in happens in this test, so commenting leads to the login screen.
        AccountWalk.click(end, R.id.end_page_comment);
        AccountWalk.awaitStarted(LoginActivity.class);
        AccountWalk.click(end, R.id.end_page_to_store);
        Intent store = AccountWalk.awaitStarted(MainActivity.class);
        assertEquals("recommend", store.getStringExtra("current"));

        // The name is read before adding, since the shelf check below matches both the id and this
        // name.
        String next = text(end, R.id.end_page_book_name);
        AccountWalk.click(end, R.id.end_page_add_shelf);
        Intent read = AccountWalk.awaitStarted(ReaderActivity.class);
        int nextId = Integer.parseInt(read.getStringExtra("book_id"));
        assertNotEquals(62, nextId);
        // The reader opens at the book's chapter id*1000 + 2; a book of id 7 would start at
        // chapter 7002.
        assertEquals(nextId * 1000 + 2, Integer.parseInt(read.getStringExtra("chapter_id")));
        AccountWalk.await("the book on the shelf", () -> {
            List<ReadingHistory> shelf = Backend.value(AppProvider.repositories.getBookshelfRepository().observeBooks().firstOrError());
            return shelf.stream().anyMatch(it -> it.book.bookId == nextId && it.book.name.equals(next));
        });
    }

    private static String text(EndPageActivity end, int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }
}
