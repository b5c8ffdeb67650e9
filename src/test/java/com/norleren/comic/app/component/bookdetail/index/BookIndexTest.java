package com.norleren.comic.app.component.bookdetail.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.DownloadChapter;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.component.reader.ReaderActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chapter catalogue from the comic detail's catalogue button: its rows with the lock of paid chapters not bought,
 * sorting, a row opening the reader, and the download of the free and bought chapters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BookIndexTest extends WithBackend {

    @Test
    public void catalogueMarksBoughtChaptersSortsOpensAndDownloads() {
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        // A signed-in reader who bought chapter 4 (chapters 1 to 3 are free).
        Backend.login("5550001", "secret1");
        Backend.settle(AppProvider.mProviderImpl.bookDataRepository().subscribeChapters(0, 1, new int[] {1004}, 1004).test())
                .assertComplete();

        ComicWalk.tap(detail.findViewById(R.id.index));
        Activity index = ComicWalk.next(detail);
        RecyclerView list = index.findViewById(R.id.book_index_list);
        ComicWalk.waitFor(() -> rows(list).size() == 8);
        assertEquals(List.of("1 Arrival", "2 The Letter", "3 Crossroads", "4 Old Friends", "5 Nightfall", "6 The Storm", "7 Secrets", "8 Turning Point"), rows(list));
        assertEquals(View.INVISIBLE, lock(list, 3));
        assertEquals(View.VISIBLE, lock(list, 4));
        assertEquals(View.INVISIBLE, lock(list, 0));

        ComicWalk.tap(index.findViewById(R.id.book_index_sort));
        assertEquals("8 Turning Point", rows(list).get(0));
        ComicWalk.tap(index.findViewById(R.id.book_index_sort));
        assertEquals("1 Arrival", rows(list).get(0));

        ComicWalk.tap(ComicWalk.textView(list, "2 The Letter"));
        Intent read = shadowOf(index).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1002", read.getStringExtra("chapter_id"));

        // The download button queues the free chapters and the bought one, with their pages.
        ComicWalk.tap(index.findViewById(R.id.book_index_download));
        ((AlertDialog) ComicWalk.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ComicWalk.waitFor(() -> downloads().size() == 4);
        assertEquals(List.of(1001, 1002, 1003, 1004), downloads());
        // The download manager fetches their pages (it may be done with the book, and idle again, by the time this looks).
        ComicWalk.waitFor(() -> rowsOf(1).stream().allMatch(row -> row.getTotal() > 0 && row.getProgress() == row.getTotal()));
    }

    private static List<DownloadChapter> rowsOf(int bookId) {
        return Backend.settle(AppProvider.mProviderImpl.getDownloadRepository().getDownloadChapters(bookId)
                .firstOrError().test()).values().get(0);
    }

    private static List<Integer> downloads() {
        return rowsOf(1).stream().map(DownloadChapter::getChapterId).sorted().collect(Collectors.toList());
    }

    private static List<String> rows(RecyclerView list) {
        ComicWalk.showAllRows(list);
        return ComicWalk.textViews(list).stream().map(view -> view.getText().toString()).collect(Collectors.toList());
    }

    /** The visibility of the lock on the row at position. */
    private static int lock(RecyclerView list, int position) {
        ViewGroup row = (ViewGroup) list.getLayoutManager().findViewByPosition(position);
        return row.findViewById(R.id.item_vip_lock).getVisibility();
    }
}
