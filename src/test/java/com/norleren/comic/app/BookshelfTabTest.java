package com.norleren.comic.app;

import static app.injection.Backend.value;
import static com.norleren.comic.app.TabWalk.started;
import static com.norleren.comic.app.TabWalk.fragment;
import static com.norleren.comic.app.TabWalk.texts;
import static com.norleren.comic.app.TabWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.adapter.UserBroadcastKt;
import app.comic.data.ReadingRepository;
import app.fiery.bookshelf.shelf.ShelfFragment;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.layout.BookInfo;
import app.ui.tabs.status.HistoryFragment;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.remote.model.BookshelfSyncModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The bookshelf tab (job 3): after a sign-in the shelf sync job fills the shelf from the server, its rows are labelled
 * by kind and open each book in its own reader; the history page adds a book to the shelf and continues it; the empty
 * shelf leads to the novel store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BookshelfTabTest extends WithBackend {

    @Test
    public void afterSignInTheServersShelfShowsAndOpensEachBookInItsReader() throws Exception {
        MainActivity main = AppWalk.firstStart(screen -> { });
        // The reader's shelf on the server: a comic and a novel.
        RecyclerView list = shelfAfterSignIn(main, 2, 7).requireView().findViewById(R.id.shelf_list);
        assertTrue(waitFor(() -> texts(list).containsAll(List.of("Lantern Street", "Quiet Engines"))));
        assertTrue(texts(TabWalk.row(list, BaseViewHolder.class, "Lantern Street")).contains("Comic"));
        assertTrue(texts(TabWalk.row(list, BaseViewHolder.class, "Quiet Engines")).contains("Novel"));

        TabWalk.tapRow(list, BaseViewHolder.class, "Lantern Street");
        assertEquals("2", started(ReaderActivity.class).getStringExtra("book_id"));
        TabWalk.tapRow(list, BaseViewHolder.class, "Quiet Engines");
        assertEquals("7", started(com.zalratec.view.ReaderActivity.class).getStringExtra("book_id"));
    }

    @Test
    public void theEmptyShelfLeadsToTheNovelStoreAndTheHistoryAddsAndContinues() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ViewPager tabs = main.findViewById(R.id.main_home_pager);
        tabs.setCurrentItem(2);
        ShelfFragment shelf = fragment(main.getSupportFragmentManager(), ShelfFragment.class);
        RecyclerView shelfList = shelf.requireView().findViewById(R.id.shelf_list);
        assertTrue(waitFor(() -> shelfList.findViewById(R.id.action_view_text) != null
                && shelfList.findViewById(R.id.action_view_text).isShown()));
        shelfList.findViewById(R.id.action_view_text).performClick();
        assertEquals(1, tabs.getCurrentItem());

        // A comic and a novel read, as the readers keep them: the book's detail, then the chapter reached.
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        value(books.getBookDetail(3, 1, false));
        books.saveReadProgress(3, 3002, "2 The Letter", 0L);
        value(books.getBookDetail(5, 1, false));
        books.saveReadProgress(5, 5001, "1 Arrival", 0L);
        value(books.getBookDetail(7, 1, false));
        books.saveReadProgress(7, 7001, "1 Arrival", 0L);

        tabs.setCurrentItem(2);
        ((ViewPager) main.findViewById(R.id.bookshelf_type_pager)).setCurrentItem(1);
        HistoryFragment history = fragment(main.getSupportFragmentManager(), HistoryFragment.class);
        RecyclerView list = history.requireView().findViewById(R.id.shelf_list);
        assertTrue(waitFor(() -> TabWalk.row(list, BaseViewHolder.class, "Iron Garden") != null
                && texts(TabWalk.row(list, BaseViewHolder.class, "Iron Garden")).contains("Add to shelf")));
        // Each row's publishing state is its book's: the finished Iron Garden, the ongoing Quiet Engines.
        assertTrue(texts(TabWalk.row(list, BaseViewHolder.class, "Iron Garden")).contains("Completed"));
        assertTrue(waitFor(() -> TabWalk.row(list, BaseViewHolder.class, "Quiet Engines") != null));
        assertTrue(texts(TabWalk.row(list, BaseViewHolder.class, "Quiet Engines")).contains("Ongoing"));

        // "Add to shelf" puts the comic on the shelf; its button then opens the comic where it was left.
        TabWalk.row(list, BaseViewHolder.class, "Iron Garden").findViewById(R.id.book_item_continue).performClick();
        assertTrue(waitFor(() -> shelfIds().contains(3)));
        assertTrue(waitFor(() -> texts(shelfList).contains("Iron Garden")));
        TextView button = TabWalk.row(list, BaseViewHolder.class, "Iron Garden").findViewById(R.id.book_item_continue);
        assertTrue(waitFor(() -> !"Add to shelf".equals(button.getText().toString())));
        button.performClick();
        Intent comic = started(ReaderActivity.class);
        assertEquals("3", comic.getStringExtra("book_id"));
        assertFalse(shelfIds().contains(5));

        // A tap on the novel's row opens the novel reader.
        TabWalk.tapRow(list, BaseViewHolder.class, "The Salt Road");
        assertEquals("5", started(com.zalratec.view.ReaderActivity.class).getStringExtra("book_id"));
    }

    @Test
    public void aShelfBooksSheetClosesWhenTheScreenIsMadeAgain() {
        MainActivity first = AppWalk.firstStart(screen -> { });
        // The main screen once more, under a controller that can stop it and save its state.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        ShelfFragment shelf = shelfAfterSignIn(screen.get(), 2);
        RecyclerView list = shelf.requireView().findViewById(R.id.shelf_list);
        assertTrue(waitFor(() -> TabWalk.row(list, BaseViewHolder.class, "Lantern Street") != null));

        // A long press on the book shows its sheet; the app is stopped, and the system makes the screen again from
        // its saved state.
        TabWalk.longPressInRow(list, TabWalk.row(list, BaseViewHolder.class, "Lantern Street"));
        TabWalk.settle(200);
        DialogFragment sheet = (DialogFragment) shelf.getParentFragmentManager().findFragmentByTag("book_info_dialog");
        assertEquals("Lantern Street", ((TextView) sheet.requireView().findViewById(R.id.dialog_book_info_name)).getText().toString());
        Bundle state = new Bundle();
        screen.pause().stop().saveInstanceState(state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup(state).get();
        TabWalk.settle(200);
        ShelfFragment restored = fragment(again.getSupportFragmentManager(), ShelfFragment.class);
        assertNull(restored.getParentFragmentManager().findFragmentByTag("book_info_dialog"));
    }

    /**
     * The reader signs in with the books on the server's shelf: the sign-in screen tells the app, the main screen
     * schedules the shelf sync, which the job library runs. The shelf tab, shown.
     */
    private static ShelfFragment shelfAfterSignIn(MainActivity main, int... books) {
        Backend.login("5550001", "secret1");
        value(Backend.api().syncBookshelf(new BookshelfSyncModel(books, new int[0], 0)));
        UserBroadcastKt.sendLogin(main);
        TabWalk.settle(200);
        TabWalk.runJobs("bookshelf_sync_job");
        ((ViewPager) main.findViewById(R.id.main_home_pager)).setCurrentItem(2);
        return fragment(main.getSupportFragmentManager(), ShelfFragment.class);
    }

    private static List<Integer> shelfIds() {
        List<Integer> ids = new ArrayList<>();
        for (BookInfo book : AppProvider.repositories.getBookshelfRepository().bookshelfWithChapter()) ids.add(book.getId());
        return ids;
    }
}
