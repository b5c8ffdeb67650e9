package com.norleren.comic.app.component.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.comment.list.CommentEditDialog;
import app.download.ui.DownloadChoiceDialog;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity;
import com.norleren.comic.app.component.reader.ReaderActivity;
import elritix.io.component.widget.ExpandableTextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The comic detail, opened by a tap on a comic in the store: the server's book, chapters and recommendations, and
 * its buttons (description, catalogue, read, share, add to shelf and download, signed out and in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BookDetailTest extends WithBackend {

    @Test
    public void detailShowsTheComicAndItsButtonsWork() {
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        RecyclerView list = detail.findViewById(R.id.list);
        // The book's eight chapters (a book never read before), the comments row, the recommendations of the page
        // book_detail_comic and the copyright row.
        ComicWalk.waitFor(() -> ComicWalk.textView(list, "Night Shift") != null);
        List<String> texts = ComicWalk.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "8", "All comments", "Lantern Street", "Iron Garden")));
        assertEquals("Sky Harbor", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        // The description is drawn (its layout built from the text set), and a tap unfolds it.
        ExpandableTextView desc = detail.findViewById(R.id.desc);
        assertEquals("A courier crew crosses the floating isles.", desc.text.toString());
        assertNotNull(desc.layout);
        ComicWalk.tap(desc);
        assertTrue(desc.expanded);

        ComicWalk.tap(detail.findViewById(R.id.index));
        Intent index = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookIndexActivity.class.getName(), index.getComponent().getClassName());
        assertEquals(1, index.getIntExtra("book_id", 0));
        assertEquals(3, index.getIntExtra("section_id", 0));

        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1", read.getStringExtra("book_id"));

        ComicWalk.tap(detail.findViewById(R.id.image_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        // A free chapter's cell opens it in the reader; a paid one asks a signed-out user to sign in; a recommended
        // book opens its own detail.
        ComicWalk.tap(ComicWalk.textView(list, "2"));
        assertEquals("1002", shadowOf(detail).getNextStartedActivity().getStringExtra("chapter_id"));
        ComicWalk.tap(ComicWalk.textView(list, "4"));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TextView recommended = ComicWalk.textView(list, "Iron Garden");
        ComicWalk.scrollInto(detail.findViewById(R.id.container), recommended);
        ComicWalk.tap(recommended);
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("book_id"));
        detail.findViewById(R.id.container).scrollTo(0, 0);
        ComicWalk.idle();

        // Signed out, adding to the shelf and downloading ask for a sign-in.
        ComicWalk.tap(detail.findViewById(R.id.text_add));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        ComicWalk.tap(detail.findViewById(R.id.text_download));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Signed in, the book goes on the shelf and the download choice opens.
        Backend.login("5550001", "secret1");
        TextView add = detail.findViewById(R.id.text_add);
        ComicWalk.tap(add);
        ComicWalk.waitFor(() -> AppProvider.mProviderImpl.bookDataRepository().getFactory().cache().getBookShelfItem(1).getBookmarked());
        assertEquals(detail.getString(R.string.detail_already_shelf), add.getText().toString());
        assertFalse(add.isEnabled());
        TextView write = ComicWalk.textView(list, "Write a comment");
        ComicWalk.scrollInto(detail.findViewById(R.id.container), write);
        ComicWalk.tap(write);
        assertTrue(ComicWalk.dialog() instanceof CommentEditDialog && ComicWalk.dialog().isShowing());
        ComicWalk.dialog().dismiss();
        ComicWalk.tap(detail.findViewById(R.id.text_download));
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DownloadChoiceDialog));
    }
}
