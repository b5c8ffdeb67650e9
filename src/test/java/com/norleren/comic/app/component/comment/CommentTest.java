package com.norleren.comic.app.component.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.cache.repository.CacheRepository;
import app.comment.list.CommentEditDialog;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.remote.model.CommentModel;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments of a comic, from its detail's comments row: the two tabs' lists from the server, a like, and writing
 * a comment (signed out, too short, then posted and shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class CommentTest extends WithBackend {

    @Test
    public void commentsListLikeAndWrite() {
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        ComicWalk.waitFor(() -> ComicWalk.textView(detail.findViewById(R.id.list), "All comments") != null);
        View all = ComicWalk.textView(detail.findViewById(R.id.list), "All comments");
        ComicWalk.scrollInto(detail.findViewById(R.id.container), all);
        ComicWalk.tap(all);
        Activity comments = ComicWalk.next(detail);

        // The recommended tab by votes, the latest by time, both from v1/comment.list.
        ViewPager pages = comments.findViewById(R.id.comment_all_pager);
        ComicWalk.waitFor(() -> rows(pages, 0).size() == 2 && rows(pages, 1).size() == 2);
        assertEquals(List.of("The harbor chase was great.", "Waiting for chapter nine!"), rows(pages, 0));
        assertEquals(List.of("Waiting for chapter nine!", "The harbor chase was great."), rows(pages, 1));

        // Signed out, writing asks for a sign-in.
        ComicWalk.tap(comments.findViewById(R.id.comment_list_issue));
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        Backend.login("5550001", "secret1");
        // A like: the server counts the vote, the like is kept, the button shows it taken.
        View like = page(pages, 0).findViewById(R.id.comment_item_like);
        int votes = votes("The harbor chase was great.");
        ComicWalk.tap(like);
        ComicWalk.waitFor(() -> votes("The harbor chase was great.") == votes + 1);
        ComicWalk.waitFor(() -> liked().size() == 1);
        assertFalse(page(pages, 0).findViewById(R.id.comment_item_like).isEnabled());

        // Writing: an empty comment gets the dialog's hint; one long enough is posted and shows after a pull.
        ComicWalk.tap(comments.findViewById(R.id.comment_list_issue));
        Dialog dialog = ComicWalk.dialog();
        assertTrue(dialog instanceof CommentEditDialog);
        ComicWalk.tap(dialog.findViewById(R.id.comment_edit_submit));
        assertEquals(comments.getString(R.string.message_comment_input), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        String text = "The floating isles look better every chapter.";
        ((EditText) dialog.findViewById(R.id.comment_edit_input)).setText(text);
        ComicWalk.pause(450); // the send button takes one tap in 400 ms
        ComicWalk.tap(dialog.findViewById(R.id.comment_edit_submit));
        ComicWalk.waitFor(() -> !dialog.isShowing());
        // Back on the detail, the comments opened again show it first among the latest.
        ComicWalk.leave(comments);
        ComicWalk.tap(all);
        Activity again = ComicWalk.next(detail);
        ViewPager pagesAgain = again.findViewById(R.id.comment_all_pager);
        ComicWalk.waitFor(() -> rows(pagesAgain, 1).size() == 3);
        assertEquals(text, rows(pagesAgain, 1).get(0));
    }

    /** The tab page at index (0 recommended, 1 latest). */
    private static View page(ViewPager pages, int index) {
        Activity activity = (Activity) pages.getContext();
        Fragment list = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment page = list.getChildFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":" + index);
        return page == null ? null : page.getView();
    }

    /** The comment texts of the tab page at index. */
    private static List<String> rows(ViewPager pages, int index) {
        View page = page(pages, index);
        if (page == null) return List.of();
        RecyclerView list = page.findViewById(R.id.comment_list_view);
        ComicWalk.showAllRows(list);
        return ComicWalk.textViews(list).stream()
                .filter(view -> view.getId() == R.id.comment_item_content)
                .map(view -> view.getText().toString()).collect(Collectors.toList());
    }

    private static int votes(String text) {
        List<CommentModel> list = Backend.value(Backend.api().commentList(1, 1, 0, 15));
        return list.stream().filter(c -> c.getCommentContent().equals(text)).findFirst().get().getVoteNum();
    }

    /** The comment ids kept as liked. */
    private static List<Integer> liked() {
        CacheRepository cache = (CacheRepository) AppProvider.mProviderImpl.bookDataRepository().getFactory().cache();
        try (Cursor cursor = cache.getDatabase().getReadableDatabase().query("select id from CommentLikeStore where like = 1")) {
            List<Integer> ids = new java.util.ArrayList<>();
            while (cursor.moveToNext()) ids.add(cursor.getInt(0));
            return ids;
        }
    }
}
