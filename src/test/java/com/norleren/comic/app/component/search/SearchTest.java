package com.norleren.comic.app.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.repository.CacheRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.BookSummary;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ListsWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search from the comic store's toolbar: the hint page with the server's hot words (v1/search.hot_keyword), a hot word
 * and a typed keyword searched (v1/search.multi) and kept in the history (SearchHistoryStore), a result opening its
 * book, an empty keyword searching nothing, and the history cleared; a comic found from there opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class SearchTest extends WithBackend {

    @Test
    public void hotWordsAndKeywordsListTheServersBooksAndStayInTheHistory() {
        MainActivity main = ListsWalk.startOnTab(0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.recommend_search, 0);
        SearchActivity search = ListsWalk.open(ListsWalk.started(main));
        int section = search.getIntent().getIntExtra("section", 0);

        // The hint page: the section's hot words, two to a row, and no history yet.
        List<String> hot = Backend.value(Backend.api().getHotSearch(section));
        ViewGroup hotWords = search.findViewById(R.id.search_hint_hot_container);
        ListsWalk.await("the hot words", () -> hotWords.getChildCount() == hot.size());
        assertEquals(hot, ListsWalk.texts(hotWords, R.id.tv_hot));
        assertEquals(hotWords.getWidth() / 2, hotWords.getChildAt(0).getWidth());
        assertEquals(View.GONE, search.findViewById(R.id.search_hint_history).getVisibility());

        // A hot word is searched: its book is listed, the loading layer goes, the word is kept.
        ListsWalk.tap(search, hotWords.getChildAt(0));
        ListsWalk.await("the results", () -> !results(search).isEmpty());
        BookSummary found = results(search).get(0);
        assertEquals(hot.get(0), found.name);
        RecyclerView list = search.findViewById(R.id.search_result_list);
        ListsWalk.idle(300);
        assertEquals(List.of(hot.get(0)), ListsWalk.texts(list, R.id.book_item_name));
        assertEquals(View.GONE, search.findViewById(R.id.search_result_status).getVisibility());
        assertEquals(List.of(hot.get(0)), history());

        // The result opens the novel's detail.
        ListsWalk.tap(search, list.getChildAt(0));
        Intent detail = ListsWalk.started(search);
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(found.bookId), detail.getStringExtra("book_id"));

        // Back on the hint page, a typed keyword is searched by the keyboard's search key.
        search.onBackPressed();
        ListsWalk.idle(300);
        String typed = hot.get(1).split(" ")[0].toLowerCase();
        EditText input = search.findViewById(R.id.search_view);
        input.requestFocus();
        input.setText(typed);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListsWalk.await("the typed keyword's results", () -> !results(search).isEmpty()
                && results(search).get(0).name.equals(hot.get(1)));
        assertEquals(List.of(typed, hot.get(0)), history());

        // An empty keyword searches nothing: the hint page with both keywords stays.
        search.onBackPressed();
        ListsWalk.idle(300);
        input.requestFocus();
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListsWalk.idle(800);
        assertNull(search.getSupportFragmentManager().findFragmentByTag(SearchFragment.Companion.getTAG()));
        assertEquals(List.of(typed, hot.get(0)), ListsWalk.texts(search.findViewById(R.id.search_history_container),
                R.id.search_history_keyword));

        // Clearing the history empties the table and hides the history.
        ListsWalk.tap(search, search.findViewById(R.id.search_history_clear));
        ListsWalk.await("the history to go", () -> search.findViewById(R.id.search_hint_history).getVisibility() == View.GONE);
        assertTrue(history().isEmpty());
    }

    /** The comic store's search hands its novel channel as the section; a keyword still finds the comics, and a comic's row opens its detail. */
    @Test
    public void aComicIsFoundFromTheStoreTabAndOpensItsDetail() {
        MainActivity main = ListsWalk.startOnTab(0);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.recommend_search, 0);
        SearchActivity search = ListsWalk.open(ListsWalk.started(main));
        EditText input = search.findViewById(R.id.search_view);
        input.requestFocus();
        input.setText("Sky");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListsWalk.await("Sky Harbor", () -> !results(search).isEmpty());
        RecyclerView list = search.findViewById(R.id.search_result_list);
        ListsWalk.idle(300);
        assertEquals(List.of("Sky Harbor"), ListsWalk.texts(list, R.id.book_item_name));

        ListsWalk.tap(search, list.getChildAt(0));
        Activity detail = ListsWalk.open(ListsWalk.started(search));
        assertEquals(BookDetailActivity.class, detail.getClass());
        ListsWalk.await("the comic's detail", () -> "Sky Harbor".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
    }

    private static List<BookSummary> results(SearchActivity search) {
        SearchFragment fragment = (SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchFragment.Companion.getTAG());
        return fragment == null ? List.of() : SearchFragment.getAdapter(fragment).getData();
    }

    private static List<String> history() {
        List<String> keywords = new ArrayList<>();
        CacheRepository cache = (CacheRepository) AppProvider.mProviderImpl.getDataComponent().getCache();
        try (Cursor cursor = cache.getProvider().getCache().query("SELECT keyword FROM SearchHistoryStore ORDER BY _id DESC")) {
            while (cursor.moveToNext()) keywords.add(cursor.getString(0));
        }
        return keywords;
    }
}
