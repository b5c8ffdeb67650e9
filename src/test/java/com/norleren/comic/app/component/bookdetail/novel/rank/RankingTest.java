/*
 * Compares ranking and navigation lists on screen with the test server's answers to the same
 * requests, then opens a book from each. The novel test reads the ranking types as tabs, waits for
 * the first type's list in the pager and checks the crowns. The comic test passes three shortcuts
 * through checkList; each opens its list by a NAVIGATION intent, checks names and update hints,
 * opens the first book and closes the list again. shownList picks the list actually on screen
 * among a pager's pages, and shows accepts it once its rows match the start of the expected names.
 */
package com.norleren.comic.app.component.bookdetail.novel.rank;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ListsWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.norleren.comic.app.component.bookrecommend.booknavigation.BookNavigationActivity;
import com.norleren.comic.remote.model.RankBookModel;
import com.norleren.comic.remote.model.RankingTypeModel;
import com.norleren.comic.remote.model.SearchBookModel;
import com.norleren.comic.remote.model.SearchModel;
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
 * Rankings and navigation lists: the novel store's "Rankings" shortcut (NovelRankingActivity: the ranking types of
 * v1/rank.name as tabs, each type's books of v1/rank.list, crowns on the first three) and the comic store's shortcuts,
 * in-app NAVIGATION links to BookNavigationActivity (ranking, hot, latest: books searched by v1/search.multi); a book
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class RankingTest extends WithBackend {

    @Test
    public void theNovelRankingsListEachTypesBooks() {
        MainActivity main = ListsWalk.startOnTab(1);
        ListsWalk.tap(main, ListsWalk.text(main.findViewById(R.id.main_home_pager), R.id.cat_store_item_navigation_name, "Rankings"));
        NovelRankingActivity ranking = ListsWalk.open(ListsWalk.started(main));
        // The ranking screen's section id comes as section_id, which the direct rank-list call
        // reuses.
        int section = ranking.getIntent().getIntExtra("section_id", 0);

        List<String> typeNames = new ArrayList<>();
        List<RankingTypeModel> types = Backend.value(Backend.api().getRankingTypeList());
        for (RankingTypeModel type : types) typeNames.add(type.getName());
        View tabs = ranking.findViewById(R.id.ranking_type_tab);
        // The tabs must show every type name in the server's order.
        ListsWalk.await("the ranking types", () -> ListsWalk.texts(tabs, R.id.item_ranking_tab).equals(typeNames));

        List<String> names = new ArrayList<>();
        List<RankBookModel> books = Backend.value(Backend.api().getRankingListByType(types.get(0).getType(), section));
        for (RankBookModel book : books) names.add(book.getName());
        // A one-slot array lets the lambdas below set and read the found list, since they may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        ListsWalk.await(() -> "the first type's books " + names + ", shown: " + (list[0] == null ? null : ListsWalk.texts(list[0], R.id.store_item_book_name)), () -> {
            // The list is looked up again on each poll, since the pager may lay out its pages
            // after the wait starts.
            list[0] = shownList(ranking.findViewById(R.id.ranking_type_pager));
            return list[0] != null && shows(list[0], R.id.store_item_book_name, names);
        });
        for (int row = 0; row < list[0].getChildCount(); row++) {
            // Only rows laid out as children are checked: rows 0 to 2 show a crown, and later ones
            // have it gone.
            assertEquals("crown of row " + row, row < 3 ? View.VISIBLE : View.GONE,
                    list[0].getChildAt(row).findViewById(R.id.img_crown).getVisibility());
        }

        ListsWalk.tap(ranking, list[0].getChildAt(0));
        Intent detail = ListsWalk.started(ranking);
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(books.get(0).getBookId()), detail.getStringExtra("book_id"));
    }

    @Test
    public void theComicStoreShortcutsOpenTheirLists() throws ReflectiveOperationException {
        MainActivity main = ListsWalk.startOnTab(0);
        int section = AppConfig.section;
        // Each book's latest chapter number, which its row's update hint shows (Sky Harbor 8, Lantern Street 6).
        Map<String, String> latest = new HashMap<>();
        // Each server book record maps its name to its update hint; the chapter count goes through
        // Number since only its numeric value is relied on.
        for (Map<String, Object> book : Backend.stateList(backend, "books")) {
            latest.put((String) book.get("name"), "Updated to " + ((Number) book.get("chapters")).intValue());
        }
        // The shortcut, the list's row name and update views, and the search the list's books come from (status 1:
        // still being published; order 1: most read, 2: newest).
        checkList(main, "Rankings", R.id.ranking_item_name, R.id.ranking_item_episode_count, latest,
                new SearchModel(0, 15, "", section, 1, 1, null, null, null, null, null));
        checkList(main, "Popular", R.id.navigation_item_name, R.id.navigation_item_episode_count, latest,
                new SearchModel(0, 20, "", section, null, 1, null, null, null, null, null));
        checkList(main, "Latest", R.id.navigation_item_name, R.id.navigation_item_episode_count, latest,
                new SearchModel(0, 20, "", section, null, 2, null, null, null, null, null));
    }

    /**
     * Finds the shortcut by its name view on the home pager, opens its list from the started
     * intent and finishes the list at the end, so the three calls can run one after another from
     * main.
     */
    private static void checkList(MainActivity main, String shortcut, int nameId, int updateId, Map<String, String> latest,
            SearchModel search) {
        ListsWalk.tap(main, ListsWalk.text(main.findViewById(R.id.main_home_pager), R.id.store_item_navigation_name, shortcut));
        Intent link = ListsWalk.started(main);
        assertEquals("elritix.intent.action.NAVIGATION", link.getAction());
        BookNavigationActivity list = ListsWalk.open(link);

        // The list's books as the server answers the same search.
        List<SearchBookModel> books = Backend.value(Backend.api().search(search)).getData();
        List<String> names = new ArrayList<>();
        for (SearchBookModel book : books) names.add(book.getName());
        RecyclerView rows = shownList(list.getWindow().getDecorView());
        ListsWalk.await(() -> shortcut + "'s books " + names + ", shown: " + ListsWalk.texts(rows, nameId),
                () -> shows(rows, nameId, names));
        List<String> updates = new ArrayList<>();
        // Expected hints follow the names as shown; a name missing from latest gives null, which
        // no shown hint equals.
        for (String name : ListsWalk.texts(rows, nameId)) updates.add(latest.get(name));
        assertEquals(updates, ListsWalk.texts(rows, updateId));

        ListsWalk.tap(list, rows.getChildAt(0));
        Intent detail = ListsWalk.started(list);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(books.get(0).getId()), detail.getStringExtra("book_id"));
        // Closes the list before the next shortcut is tapped.
        list.finish();
    }

    /** The list holds the books, the rows on screen showing the first of them in order. */
    private static boolean shows(RecyclerView list, int nameId, List<String> names) {
        List<String> shown = ListsWalk.texts(list, nameId);
        // With 20 books and 6 rows on screen, the adapter must hold 20 items and the rows must
        // read names 0 to 5 in order; an empty screen never passes.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == names.size() && !shown.isEmpty()
                && shown.equals(names.subList(0, shown.size()));
    }

    /** The list on screen (a pager keeps its neighbouring pages' lists beside it). */
    private static RecyclerView shownList(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // At 360dp and mdpi the screen is 360 pixels wide, so a neighbouring page at x 360 or at a
        // negative x is skipped even though it is laid out.
        if (view instanceof RecyclerView && view.isShown() && at[0] >= 0 && at[0] < view.getResources().getDisplayMetrics().widthPixels) {
            return (RecyclerView) view;
        }
        // Otherwise the search goes depth first through the children and returns the first match
        // in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // No shown list anywhere in this subtree.
        return null;
    }
}
