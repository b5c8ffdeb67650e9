/*
 * Walks from the novel tab's Genres shortcut to a genre's book list and on to a book's detail,
 * comparing each screen with what the test server returns for the same request. The direct genre
 * call reuses the section id the genre screen was started with. The direct book list call reuses
 * the second served genre's class type and id. So the expected data and the shown data come from
 * the same queries.
 */
package com.norleren.comic.app.component.bookdetail.novel.genre;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ListsWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.genrelist.GenreListActivity;
import com.norleren.comic.remote.model.GenreModel;
import com.norleren.comic.remote.model.SearchBookModel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The novel store's "Genres" shortcut: the section's genres (v1/book.classlist) under a toolbar on top, a genre's
 * books (v1/book.list) with their word counts, and a book opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class GenreTest extends WithBackend {

    @Test
    public void aGenreListsItsBooksAndABookOpensItsDetail() {
        MainActivity main = ListsWalk.startOnTab(1);
        ListsWalk.tap(main, ListsWalk.text(main.findViewById(R.id.main_home_pager), R.id.cat_store_item_navigation_name, "Genres"));
        GenreActivity genres = ListsWalk.open(ListsWalk.started(main));
        // The activity's own section id, so the direct call below asks for the genres it shows.
        int section = genres.getIntent().getIntExtra("sectionId", 0);

        List<GenreModel> served = Backend.value(Backend.api().genre(section));
        RecyclerView grid = genres.findViewById(R.id.genre_view);
        // Every served genre must appear as a child of the grid.
        ListsWalk.await("the genres", () -> grid.getChildCount() == served.size());
        Toolbar toolbar = genres.findViewById(R.id.toolbar);
        // A top of 0 puts the toolbar at the very top of the screen.
        assertEquals(0, toolbar.getTop());
        assertEquals(genres.getString(R.string.genre_toolbar_title), toolbar.getTitle().toString());

        // The second genre opens its list, titled with its name.
        GenreModel genre = served.get(1);
        ListsWalk.tap(genres, grid.getChildAt(1));
        Intent opened = ListsWalk.started(genres);
        assertEquals(GenreListActivity.class.getName(), opened.getComponent().getClassName());
        // The genre's target class id travels to the list as the string extra class_id.
        assertEquals(genre.getTargetClassId(), opened.getStringExtra("class_id"));
        GenreListActivity list = ListsWalk.open(opened);
        assertEquals(genre.getName(), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());

        // The same first page of 15 books the list asks for, with the class type parsed to an int.
        List<SearchBookModel> books = Backend.value(Backend.api().genreList(Integer.parseInt(genre.getClassType()),
                genre.getTargetClassId(), 0, 15)).getData();
        List<String> names = new ArrayList<>();
        List<String> words = new ArrayList<>();
        for (SearchBookModel book : books) {
            names.add(book.getName());
            // Word counts are shown in units of ten thousand with at most one decimal: 42000 gives
            // "4.2×10k words", and 30000 gives "3×10k words".
            words.add(new DecimalFormat("####.#").format(book.getWordCount() / 10000f) + "×10k words");
        }
        RecyclerView rows = list.findViewById(R.id.genre_view);
        ListsWalk.await("the genre's books", () -> ListsWalk.texts(rows, R.id.store_item_book_name).equals(names));
        assertEquals(words, ListsWalk.texts(rows, R.id.store_item_book_words));

        // A book opens its detail.
        ListsWalk.tap(list, rows.getChildAt(0));
        Intent detail = ListsWalk.started(list);
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's book id goes to the detail as a string.
        assertEquals(String.valueOf(books.get(0).getId()), detail.getStringExtra("book_id"));
    }
}
