package com.zalratec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.ReadingHistory;
import app.reader.util.PageRenderer;
import app.reader.util.ReaderPrefs;
import com.dalnetec.i18n.app.R;
import com.evernote.android.job.JobManager;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.NovelWalk;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.zalratec.core.BookPageView2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The novel reader from the detail's "read": the chapter's text (v1/chapter) laid out in pages, a page turn, the next
 * chapter, the catalogue drawer, the options, the menu, and leaving: progress kept and its upload job scheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class NovelReaderTest extends WithBackend {

    @Test
    public void aReaderReadsTurnsPagesAndChaptersAndLeavesWithProgressKept() {
        Backend.login("5550002", "secret2");
        NovelDetailActivity detail = NovelWalk.openDetail("Ash Mountain");
        ActivityController<ReaderActivity> controller = NovelWalk.read(detail);
        ReaderActivity reader = controller.get();
        BookPageView2 page = reader.pageView;

        // The first chapter: the book's cover page, then its text.
        PageRenderer first = awaitChapter(reader, 8001);
        assertTrue(first.getContent(), first.getContent().startsWith("第1章。\n清晨的阳光慢慢照进小镇"));
        assertEquals(0, first.getPageIndex());
        NovelWalk.tapPage(page, 0.9f, 0.5f);
        AccountWalk.await("the turn to the text page", () -> BookPageView2.getCurrentPage(page).getPageIndex() == 1);
        assertTrue(first.getPages().get(1).getLines().size() > 1);

        // The menu's next chapter.
        NovelWalk.tapPage(page, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_next);
        awaitChapter(reader, 8002);

        // The catalogue drawer lists the whole book.
        NovelWalk.tapPage(page, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_index);
        ListView index = reader.findViewById(R.id.reader_index);
        AccountWalk.await("the catalogue's nine chapters", () -> index.getAdapter().getCount() == 9);
        AccountWalk.await("the catalogue drawer open", () -> {
            NovelWalk.frames(reader.getWindow().getDecorView(), 100);
            return reader.readerView.isDrawerOpen(reader.findViewById(R.id.reader_index_view));
        });
        // The drawer's download, bound to the download service: the service takes the book (4: no download of it).
        AccountWalk.click(reader, R.id.book_index_download);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AccountWalk.await("the book's download", () -> reader.getDownloadBinder().getStateForBook(8) != 4);
        reader.readerView.closeDrawers();

        // Options: a larger font, the sliding flip.
        NovelWalk.tapPage(page, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_font);
        int font = reader.layout.getOption().getPrimaryFontSize();
        AccountWalk.click(reader, R.id.format_menu_font_larger);
        assertTrue(reader.layout.getOption().getPrimaryFontSize() > font);
        ((android.view.ViewGroup) reader.findViewById(R.id.format_menu_animation_group)).getChildAt(1).performClick();
        assertEquals(1, ReaderPrefs.mPreferences.getInt("flip_animation", 0));

        // The menu: the comment editor, the error report page, the book's detail.
        reader.controllerView.hideAll();
        AccountWalk.click(reader, R.id.reader_comment_edit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AccountWalk.forgetStarted();
        AccountWalk.click(reader, R.id.reader_chapter_report);
        Intent report = shadowOf(reader).getNextStartedActivity();
        assertTrue(report.getData().getQueryParameter("url"), report.getData().getQueryParameter("url")
                .endsWith("feedback/chapter-error-add?chapter_id=8002&book_id=8"));
        shadowOf(reader).clickMenuItem(R.id.action_menu);
        reader.popupView.popupWindow.getContentView().findViewById(R.id.popup_reader_action_detail).performClick();
        assertEquals(NovelDetailActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Leaving: the shelf question, yes; the book goes on the shelf with the chapter read, and its upload is due.
        reader.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_bookshelf_btn_pos).performClick();
        controller.pause().stop().destroy();
        List<ReadingHistory> shelf = Backend.value(AppProvider.repositories.getBookshelfRepository().observeBooks().firstOrError());
        ReadingHistory kept = shelf.stream().filter(it -> it.book.bookId == 8).findFirst().orElseThrow();
        assertEquals("2 The Letter", kept.lastReadChapterTitle);
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("PostReadProgressJob:8").size());
    }

    /** Waits until the page shows the chapter's laid-out text; returns its renderer. */
    static PageRenderer awaitChapter(ReaderActivity reader, int chapterId) {
        AccountWalk.await("chapter " + chapterId, () -> {
            PageRenderer current = BookPageView2.getCurrentPage(reader.pageView);
            return current != null && current.getId() == chapterId && current.getLayoutDone() && !current.getPages().isEmpty()
                    && reader.statusLayout.getStatus() == 3 && !reader.isLoading();
        });
        return BookPageView2.getCurrentPage(reader.pageView);
    }
}
