package com.norleren.comic.app;

import static app.injection.Backend.value;
import static com.norleren.comic.app.TabWalk.fragment;
import static com.norleren.comic.app.TabWalk.started;
import static com.norleren.comic.app.TabWalk.texts;
import static com.norleren.comic.app.TabWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.bookstore.feed.StoreFragment;
import app.boutique.BoutiqueFragment;
import app.comic.data.PopupRepository;
import app.comic.data.ReadingRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.melroria.RecommendFragment;
import app.model.Book;
import app.reader.util.ReaderPrefs;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.app.component.search.SearchActivity;
import com.norleren.comic.app.view.WelfareDialog;
import com.norleren.comic.remote.model.BookModel;
import config.AppConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The store tab (jobs 1 and 1b) as a user reaches it from the first start: its books open their details, its end loads
 * the server's "guess you like" books until a short or empty page, the toolbar opens the search, the welfare act shows
 * once and opens, the "continue reading" card opens the last comic read, the boutique page shows covers and opens its
 * books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StoreTabTest extends WithBackend {

    @Test
    public void aBookOpensItsDetailTheEndLoadsMoreAndSearchOpens() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        StoreFragment store = fragment(main.getSupportFragmentManager(), StoreFragment.class);
        RecyclerView list = store.requireView().findViewById(R.id.comic_store_recommends);

        // The second book of "Popular now" (book 4) opens its own detail, not the list's combined row id.
        TabWalk.tapRow(list, StoreBookHolder.class, "Night Shift");
        Intent detail = started(BookDetailActivity.class);
        assertEquals("4", detail.getStringExtra("book_id"));

        // Nothing is asked for before the end is reached, and the footer does not claim the end yet.
        assertTrue(store.bookAdapter.items.isEmpty());
        TabWalk.scrollToEnd(list);
        List<Integer> expected = new ArrayList<>();
        for (BookModel book : value(Backend.api().getStoreMoreRecommend(3, 0, 12))) expected.add(book.getId());
        assertTrue(expected.size() > 0 && expected.size() < 12);
        List<Integer> shown = new ArrayList<>();
        for (Book book : store.bookAdapter.items) shown.add(book.bookId);
        assertEquals(expected, shown);
        List<String> texts = texts(list);
        assertEquals(texts.toString(), "No more books", texts.get(texts.size() - 1));

        // A pull to refresh starts the pages again from the first book.
        assertEquals(expected, pagesAfterARefresh(store, list));

        // A view made again for the kept fragment (as a pager makes one past its page limit) still shows the pages.
        store.getParentFragmentManager().beginTransaction().detach(store).commitNow();
        store.getParentFragmentManager().beginTransaction().attach(store).commitNow();
        assertEquals(expected, pagesAfterARefresh(store, list));

        // The toolbar's search opens the search screen.
        RecommendFragment recommend = fragment(main.getSupportFragmentManager(), RecommendFragment.class);
        androidx.appcompat.widget.Toolbar toolbar = recommend.requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.recommend_search, 0));
        assertNotNull(started(SearchActivity.class));
    }

    /** A pull to refresh, then the list scrolled from its top to its end: the ids of the books it loaded. */
    private static List<Integer> pagesAfterARefresh(StoreFragment store, RecyclerView list) {
        TabWalk.pullToRefresh(store.requireView().findViewById(R.id.comic_store_refresh));
        list.scrollToPosition(0);
        TabWalk.scrollToEnd(list);
        List<Integer> shown = new ArrayList<>();
        for (Book book : store.bookAdapter.items) shown.add(book.bookId);
        return shown;
    }

    @Test
    public void anEmptyGuessPageEndsThePaging() throws ReflectiveOperationException {
        // A catalogue of 24 comics, two full pages of "guess you like": the third page, empty, is the end.
        List<Map<String, Object>> books = Backend.stateList(backend, "books");
        List<Map<String, Object>> added = new ArrayList<>();
        for (int id = 101; id <= 120; id++) {
            Map<String, Object> comic = new HashMap<>(books.get(0));
            comic.put("id", id);
            comic.put("name", "Comic " + id);
            added.add(comic);
        }
        books.addAll(added);
        try {
            MainActivity main = AppWalk.firstStart(screen -> { });
            StoreFragment store = fragment(main.getSupportFragmentManager(), StoreFragment.class);
            RecyclerView list = store.requireView().findViewById(R.id.comic_store_recommends);
            TabWalk.scrollToEnd(list);
            assertEquals(24, store.bookAdapter.items.size());
            List<String> texts = texts(list);
            assertEquals(texts.toString(), "No more books", texts.get(texts.size() - 1));
        } finally {
            books.removeAll(added);
        }
    }

    @Test
    public void theWelfareActShowsOnceWithItsPictureAndItsIconOpensIt() {
        // The acts were fetched at an earlier start, as the splash's fetch job (PopupListWorker) does.
        value(((PopupRepository) AppProvider.repositories.getActRepository()).fetchBookList());
        // Main screens that earlier tests leave running in this process hear that fetch and set the once-a-position
        // mark, which a reader's own phone would not have; it is cleared.
        TabWalk.settle(1000);
        ReaderPrefs.mPreferences2.edit().clear().commit();
        MainActivity main = AppWalk.firstStart(screen -> { });
        // The store and novel tabs both offer it; the dialog shows once, with the act's picture.
        assertTrue(waitFor(() -> picture(main) != null && picture(main).getDrawable() != null && picture(main).getHeight() > 0));
        WelfareDialog dialog = dialog(main);
        View window = dialog.getDialog().getWindow().getDecorView();
        assertTrue(window.getWidth() > 0 && window.getHeight() > 0);
        TabWalk.settle(500);
        int shown = 0;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WelfareDialog) shown++;
        }
        assertEquals(1, shown);

        // A tap on the picture's confirm area opens the act and closes the dialog.
        View picture = picture(main);
        started(null);
        float[] confirm = dialog.dialogData.getConfirmRectF();
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                picture.getWidth() * (confirm[0] + confirm[2]) / 2, picture.getHeight() * (confirm[1] + confirm[3]) / 2, 0));
        TabWalk.settle(200);
        assertOpens(started(null), dialog.dialogData.getUrl());
        assertNull(dialog(main));

        // The floating icon stays and opens it again.
        RecommendFragment recommend = fragment(main.getSupportFragmentManager(), RecommendFragment.class);
        View icon = recommend.requireView().findViewById(R.id.welfare_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertOpens(started(null), dialog.dialogData.getUrl());
    }

    private static WelfareDialog dialog(MainActivity main) {
        return (WelfareDialog) main.getSupportFragmentManager().findFragmentByTag("welfare_dialog");
    }

    /** The act's picture in the dialog. */
    private static ImageView picture(MainActivity main) {
        WelfareDialog dialog = dialog(main);
        if (dialog == null || !(dialog.getView() instanceof ViewGroup)) return null;
        return (ImageView) ((ViewGroup) dialog.getView()).getChildAt(0);
    }

    /** The act opened by the in-app navigation: an https://h5/ page in the web screen, an app link as it is. */
    private static void assertOpens(Intent intent, String act) {
        assertNotNull(intent);
        assertEquals("elritix.intent.action.NAVIGATION", intent.getAction());
        if (act.startsWith("https://h5/")) {
            assertEquals(act.replace("https://h5/", AppConfig.baseH5Url()), intent.getData().getQueryParameter("url"));
        } else {
            assertEquals(act, intent.getData().toString());
        }
    }

    @Test
    public void theContinueCardOpensTheLastReadComicAtItsChapter() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        // Two comics read, as the comic reader keeps them: the book's detail, then the chapter reached.
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        value(books.getBookDetail(2, 1, false));
        books.saveReadProgress(2, 2001, "1 Arrival", 0L);
        // Reading times are kept to the second.
        TabWalk.settle(1100);
        value(books.getBookDetail(3, 1, false));
        books.saveReadProgress(3, 3002, "2 The Letter", 0L);

        StoreFragment store = fragment(main.getSupportFragmentManager(), StoreFragment.class);
        RecyclerView list = store.requireView().findViewById(R.id.comic_store_recommends);
        assertTrue(waitFor(() -> texts(list).contains("续看: Iron Garden")));
        list.findViewById(R.id.comic_store_lately_group).performClick();
        Intent reader = started(ReaderActivity.class);
        assertEquals("3", reader.getStringExtra("book_id"));
        assertEquals("3002", reader.getStringExtra("chapter_id"));
    }

    @Test
    public void theBoutiquePageShowsCoversAndARowOpensItsBook() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ViewPager pages = main.findViewById(R.id.recommend_pager);
        pages.setCurrentItem(1);
        BoutiqueFragment boutique = fragment(main.getSupportFragmentManager(), BoutiqueFragment.class);
        RecyclerView list = boutique.requireView().findViewById(R.id.boutique_list_view);
        assertTrue(waitFor(() -> TabWalk.row(list, BaseViewHolder.class, "Lantern Street") != null));
        ImageView cover = TabWalk.row(list, BaseViewHolder.class, "Lantern Street").findViewById(R.id.item_boutique_cover);
        assertTrue(cover.getWidth() > 0 && cover.getHeight() > 0);
        assertTrue(waitFor(() -> cover.getDrawable() != null));
        // The read count is the server's, book by book.
        assertEquals("31000", readCount(list, "Lantern Street"));
        assertEquals("52000", readCount(list, "Sky Harbor"));

        TabWalk.tapRow(list, BaseViewHolder.class, "Lantern Street");
        assertEquals("2", started(BookDetailActivity.class).getStringExtra("book_id"));
    }

    private static String readCount(RecyclerView list, String book) {
        return ((TextView) TabWalk.row(list, BaseViewHolder.class, book).findViewById(R.id.item_boutique_read_count)).getText().toString();
    }
}
