package com.norleren.comic.app;

import static app.injection.Backend.value;
import static com.norleren.comic.app.TabWalk.started;
import static com.norleren.comic.app.TabWalk.fragment;
import static com.norleren.comic.app.TabWalk.texts;
import static com.norleren.comic.app.TabWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.adapter.UserBroadcastKt;
import app.bookstore.loadmore.ActionHost;
import app.home.store.HomeActivity;
import app.home.store.NovelStoreFragment;
import app.injection.Backend;
import app.injection.WithBackend;
import app.main.ViewIds;
import app.model.Book;
import app.novel.list.MixedBookAdapter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.bookdetail.novel.genre.GenreActivity;
import com.norleren.comic.app.component.bookdetail.novel.genrelist.GenreListActivity;
import com.norleren.comic.app.component.bookdetail.novel.rank.NovelRankingActivity;
import com.norleren.comic.app.component.search.SearchActivity;
import com.norleren.comic.remote.model.BookModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The novel tab (job 2) as the boys' channel chosen at the first start shows it: the channel's novels, the switch to the
 * girls' channel, the shortcuts, the search bar and the "you may also like" pages at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class NovelTabTest extends WithBackend {

    @Test
    public void theChannelsNovelsShortcutsSearchAndMorePages() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ((ViewPager) main.findViewById(R.id.main_home_pager)).setCurrentItem(1);
        NovelStoreFragment novels = fragment(main.getSupportFragmentManager(), NovelStoreFragment.class);
        RecyclerView list = novels.requireView().findViewById(R.id.comic_store_recommends);
        // The boys' channel is section 2: its own novels, none of the girls'.
        assertTrue(waitFor(() -> texts(list).contains("Quiet Engines")));
        assertFalse(texts(list).contains("The Salt Road"));

        row(list, "Rankings").performClick();
        assertEquals(2, started(NovelRankingActivity.class).getIntExtra("section_id", 0));
        row(list, "Genres").performClick();
        assertEquals(2, started(GenreActivity.class).getIntExtra("sectionId", 0));
        row(list, "Fantasy").performClick();
        Intent genre = started(GenreListActivity.class);
        assertEquals(2, genre.getIntExtra("sectionId", 0));
        assertEquals("CLASS_ID", genre.getStringExtra("class_id"));

        // The search bar searches the channel's section.
        novels.requireView().findViewById(ViewIds.ll_search).performClick();
        Intent search = started(SearchActivity.class);
        assertEquals(2, search.getIntExtra("section", 0));

        // The end of the list asks for the channel's "you may also like" novels; a short page is the last.
        MixedBookAdapter more = moreBooks(list);
        assertTrue(more.books.isEmpty());
        TabWalk.scrollToEnd(list);
        List<Integer> expected = new ArrayList<>();
        List<String> words = new ArrayList<>();
        for (BookModel book : value(Backend.api().getStoreMoreRecommend(2, 0, 12))) {
            expected.add(book.getId());
            words.add(String.format(Locale.US, "%,d words", book.getWordCount()));
        }
        assertTrue(expected.size() > 0 && expected.size() < 12);
        List<Integer> shown = new ArrayList<>();
        for (Book book : more.books) shown.add(book.bookId);
        assertEquals(expected, shown);
        List<String> texts = texts(list);
        assertEquals(texts.toString(), "No more books", texts.get(texts.size() - 1));
        // The two long rows first show their book's word count.
        assertTrue(texts + " " + words, texts.containsAll(words.subList(0, 2)));

        // A sign-in on the account tab reloads this tab, left at its end, where no scroll down is left: the
        // emptied "you may also like" books come again when the reader is back.
        ViewPager tabs = main.findViewById(R.id.main_home_pager);
        tabs.setCurrentItem(3);
        Backend.login("5550001", "secret1");
        UserBroadcastKt.sendLogin(main);
        TabWalk.settle(1000);
        tabs.setCurrentItem(1);
        assertTrue(waitFor(() -> !moreBooks(list).books.isEmpty()));
        shown.clear();
        for (Book book : moreBooks(list).books) shown.add(book.bookId);
        assertEquals(expected, shown);
    }

    @Test
    public void theChannelSwitchShowsTheOtherChannelsNovels() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ((ViewPager) main.findViewById(R.id.main_home_pager)).setCurrentItem(1);
        NovelStoreFragment novels = fragment(main.getSupportFragmentManager(), NovelStoreFragment.class);
        novels.requireView().findViewById(ViewIds.ll_gender).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        assertTrue(home.isFinishing());

        MainActivity girls = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        ViewPager pager = girls.findViewById(R.id.main_home_pager);
        assertEquals(1, pager.getCurrentItem());
        NovelStoreFragment girlsNovels = fragment(girls.getSupportFragmentManager(), NovelStoreFragment.class);
        RecyclerView list = girlsNovels.requireView().findViewById(R.id.comic_store_recommends);
        assertTrue(waitFor(() -> texts(list).contains("The Salt Road")));
        assertFalse(texts(list).contains("Quiet Engines"));
    }

    /** The last section of the list: the "you may also like" books. */
    private static MixedBookAdapter moreBooks(RecyclerView list) {
        DelegateAdapter sections = (DelegateAdapter) ((ActionHost) list.getAdapter()).getAdapter();
        return (MixedBookAdapter) sections.findAdapterByIndex(sections.getAdaptersCount() - 1);
    }

    private static View row(RecyclerView list, String text) {
        View row = TabWalk.row(list, app.home.store.NavigationAdapter.NavigationViewHolder.class, text);
        assertNotNull(text + " not in " + texts(list), row);
        return row;
    }
}
