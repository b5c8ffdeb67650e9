package com.norleren.comic.app.component.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.repository.CacheRepository;
import app.comic.data.ChapterRemoteSource;
import app.data.mapper.ChapterPageDecryptor;
import app.download.DownloadManager2;
import app.download.DownloadViewModelFactory;
import app.download.RemoveItemTask;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.BookSummary2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnetec.i18n.app.R;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.norleren.comic.app.AccountWalk;
import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.util.ToastUtils;
import com.norleren.comic.app.ComicWalk;
import android.widget.ImageView;
import app.reader.listener.ComicAdapter;
import com.norleren.comic.app.ListsWalk;
import com.norleren.comic.app.component.reader.ComicReaderFragment;
import stubs.backend.BackendServer;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.payment.PayActivity;
import com.norleren.comic.remote.model.DownloadCheckModel;
import com.norleren.comic.app.NovelWalk;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.zalratec.view.ReaderActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity;
import com.norleren.comic.remote.model.ChapterModel;
import com.norleren.comic.remote.model.DownloadRequestModel;
import com.norleren.comic.remote.model.PageModel;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Downloads: the chapter choice from the comic detail (v1/chapter.download_tips, paid chapters bought by
 * v1/chapter.batch, their pages by v1/chapter.batch_encrypted_comic), the engine (DownloadManager2) saving each page
 * where the comic reader reads downloaded chapters, the account tab's downloaded books with select mode and delete,
 * and the per-book manager's chapters with pause and resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class DownloadTest extends WithBackend {

    /**
     * The engine is an object that CommonApp starts once per process; the test runner keeps it across the test
     * classes' applications, so it is pointed at this application's data layer as a new process would find it.
     */
    @Before
    public void engineOfThisApplication() throws ReflectiveOperationException {
        Field field = DownloadManager2.class.getDeclaredField("repositoryLazy");
        field.setAccessible(true);
        Object lazy = field.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        value.set(lazy, kotlin.UNINITIALIZED_VALUE.INSTANCE);
        initializer.set(lazy, DownloadViewModelFactory.INSTANCE);
        // No book of an earlier test's application is downloading.
        DownloadManager2.lock.lock();
        DownloadManager2.chapterQueue.clear();
        for (Future<?> future : DownloadManager2.futures.values()) future.cancel(true);
        DownloadManager2.futures.clear();
        DownloadManager2.pendingCount.set(0);
        DownloadManager2.currentBookId = 0;
        DownloadManager2.downloading = false;
        DownloadManager2.idleCondition.signalAll();
        DownloadManager2.lock.unlock();
    }

    @Test
    public void chosenPaidChaptersAreBoughtDownloadedAndReadWithoutTheServer() throws java.io.IOException {
        // Lantern Street: six chapters, two free, 25 coins each after; the reader has 100 coins.
        Activity detail = ComicWalk.openComicFromStore("Lantern Street");
        int book = Integer.parseInt(detail.getIntent().getStringExtra("book_id"));
        Backend.login("5550001", "secret1");
        int coins = Backend.value(Backend.api().getSurplus()).getCoin();
        int[] ids = catalogue(book);
        DownloadCheckModel tips = Backend.value(Backend.api().checkChaptersDownload(new DownloadRequestModel(book, ids)));

        // The choice lists the whole catalogue: "all" is the only choice of so few chapters.
        View choice = openChoice(detail);
        TextView all = choice.findViewById(R.id.download_choice_choice4);
        ListsWalk.await("the chapters to choose", () -> all.isShown()
                && all.getText().toString().equals(detail.getString(R.string.download_to_all, ids.length)));
        assertFalse(choice.findViewById(R.id.download_choice_choice1).isEnabled());
        all.performClick();

        // Off Wi-Fi the download's size asks for a confirm; then the paid chapters' price, and unlock.
        confirmMobileData(detail, tips.getSize());
        ListsWalk.await("the price", () -> choice.findViewById(R.id.download_choice_step3).isShown());
        assertEquals(detail.getString(R.string.download_pay_hint, tips.getPayCount()),
                ((TextView) choice.findViewById(R.id.download_choice_pay_count)).getText().toString());
        TextView submit = choice.findViewById(R.id.download_choice_submit);
        assertEquals(detail.getString(R.string.download_pay_and_download_hint), submit.getText().toString());
        submit.performClick();

        // Bought (v1/chapter.batch), downloaded by the engine, and its manager opens.
        Intent manager = awaitStarted(detail);
        assertEquals(DownloadManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(book, manager.getIntExtra("book_id", 0));
        assertEquals(coins - tips.getPaySum(), Backend.value(Backend.api().getSurplus()).getCoin());
        assertEquals(tips.getPayCount(), Backend.value(Backend.api().getSubscribedChapterIds(book)).getChapterIds().length);
        ListsWalk.await("the downloaded chapters", () -> statuses(book).equals(Collections.nCopies(ids.length, 3)));
        assertPagesSaved(book, ids);

        // The manager's downloaded chapter opens the comic reader at it.
        DownloadManagerActivity chapters = ListsWalk.open(manager);
        RecyclerView rows = chapters.findViewById(R.id.download_manager_list);
        ListsWalk.await("the downloaded rows", () -> allShow(rows, chapters.getString(R.string.download_complete), ids.length));
        ListsWalk.tap(chapters, rows.getChildAt(1));
        Intent read = ListsWalk.started(chapters);
        assertEquals(com.norleren.comic.app.component.reader.ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(String.valueOf(ids[1]), read.getStringExtra("chapter_id"));

        // With the server gone, the reader shows that chapter's pages from the saved files.
        int port = backend.port();
        backend.stop();
        try {
            Activity reader = ComicWalk.start(read);
            ComicReaderFragment fragment = (ComicReaderFragment) ((FragmentActivity) reader).getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            ListsWalk.await("the saved pages", () -> {
                ComicAdapter pages = ComicReaderFragment.getAdapter(fragment);
                return pages != null && pages.getLocalCache() && pages.getPages().size() > 1
                        && ((ImageView) reader.findViewById(R.id.item_comic_image)).getDrawable() != null;
            });
            assertEquals(ids[1], ComicReaderFragment.getAdapter(fragment).getPages().get(0).getPageId());
        } finally {
            backend = BackendServer.start(port);
        }
    }

    @Test
    public void freeChaptersNeedNoPaymentAndTooFewCoinsOpenTheRecharge() {
        // Iron Garden: every chapter free; the reader has no coins.
        Activity free = ComicWalk.openComicFromStore("Iron Garden");
        int book = Integer.parseInt(free.getIntent().getStringExtra("book_id"));
        Backend.login("5550002", "secret2");
        int[] ids = catalogue(book);
        View choice = openChoice(free);
        TextView all = choice.findViewById(R.id.download_choice_choice4);
        ListsWalk.await("the chapters to choose", () -> all.isShown() && all.isEnabled());
        all.performClick();
        confirmMobileData(free, Backend.value(Backend.api().checkChaptersDownload(new DownloadRequestModel(book, ids))).getSize());
        assertEquals(DownloadManagerActivity.class.getName(), awaitStarted(free).getComponent().getClassName());
        ListsWalk.await("the downloaded chapters", () -> statuses(book).equals(Collections.nCopies(ids.length, 3)));

        // Lantern Street's paid chapters: the dialog offers a top-up, which opens the recharge; nothing is bought.
        Activity paid = ComicWalk.start(new Intent(free, BookDetailActivity.class).putExtra("book_id", "2"));
        View payChoice = openChoice(paid);
        TextView payAll = payChoice.findViewById(R.id.download_choice_choice4);
        ListsWalk.await("the chapters to choose", () -> payAll.isShown() && payAll.isEnabled());
        payAll.performClick();
        confirmMobileData(paid, Backend.value(Backend.api().checkChaptersDownload(new DownloadRequestModel(2, catalogue(2)))).getSize());
        TextView submit = payChoice.findViewById(R.id.download_choice_submit);
        ListsWalk.await("the top-up offer", () -> submit.isShown()
                && submit.getText().toString().equals(paid.getString(R.string.download_to_recharge)));
        submit.performClick();
        Intent recharge = awaitStarted(paid);
        assertEquals(PayActivity.class.getName(), paid.getPackageManager().resolveActivity(recharge, 0).activityInfo.name);
        assertEquals(0, Backend.value(Backend.api().getSubscribedChapterIds(2)).getChapterIds().length);
        assertTrue(statuses(2).isEmpty());
    }

    /** The detail's download button: the choice dialog's view. */
    private static View openChoice(Activity detail) {
        // The button does nothing before the server's book has come.
        ListsWalk.await("the book", () -> BookDetailActivity.getBookDetail((BookDetailActivity) detail) != null);
        ListsWalk.tap(detail, detail.findViewById(R.id.text_download));
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        ListsWalk.await("the download choice", () -> fragments.findFragmentByTag("download_choice_dialog") != null);
        return fragments.findFragmentByTag("download_choice_dialog").requireView();
    }

    /** The confirm dialog shown off Wi-Fi, telling the download's size; the user goes on with mobile data. */
    private static void confirmMobileData(Activity detail, long size) {
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        ListsWalk.await("the mobile data confirm", () -> fragments.findFragmentByTag("download_confirm") != null);
        View confirm = fragments.findFragmentByTag("download_confirm").requireView();
        assertEquals(detail.getString(R.string.download_need_flow_hint, ToastUtils.formatSize(size)),
                ((TextView) confirm.findViewById(R.id.download_confirm_message)).getText().toString());
        confirm.findViewById(R.id.download_confirm_confirm).performClick();
        ListsWalk.idle(300);
    }

    private static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        ListsWalk.await("the next screen", () -> (started[0] = ListsWalk.started(from)) != null);
        return started[0];
    }

    @Test
    public void queuedChaptersPauseResumeAndTheBookIsDeleted() {
        MainActivity main = ListsWalk.startOnTab(3);
        Backend.login("5550001", "secret1");
        // Iron Garden: every chapter free. The book and its chapters are fetched, the chapters queued in the download
        // table, the way the choice dialog does before the engine takes them.
        int book = 3;
        int[] ids = catalogue(book);
        Backend.value(AppProvider.mProviderImpl.findBookDataRepository().getBookAndExt(book));
        ChapterRemoteSource source = AppProvider.mProviderImpl.getDownloadRepository();
        Backend.value(source.downloadChapters2(book, ids));

        ListsWalk.tap(main, main.findViewById(R.id.account_center_user_download));
        DownLodActivity downloads = ListsWalk.open(ListsWalk.started(main));
        RecyclerView books = downloads.findViewById(R.id.shelf_list);
        ListsWalk.await("the queued book", () -> ListsWalk.texts(books, R.id.book_item_name).equals(List.of("Iron Garden")));
        assertEquals(List.of(downloads.getString(R.string.download_state_wait_hint, 0, ids.length)),
                ListsWalk.texts(books, R.id.book_item_progress));

        ListsWalk.tap(downloads, books.getChildAt(0));
        Intent opened = ListsWalk.started(downloads);
        assertEquals(book, opened.getIntExtra("book_id", 0));
        DownloadManagerActivity manager = ListsWalk.open(opened);
        RecyclerView chapters = manager.findViewById(R.id.download_manager_list);
        TextView button = manager.findViewById(R.id.download_manager_button);
        ListsWalk.await("the waiting chapters", () -> allShow(chapters, manager.getString(R.string.download_waiting), ids.length));
        assertEquals(manager.getString(R.string.download_pause_all), button.getText().toString());

        // Pause all: every chapter pauses.
        ListsWalk.tap(manager, button);
        ListsWalk.await("the paused chapters", () -> allShow(chapters, manager.getString(R.string.download_pausing), ids.length));
        assertEquals(manager.getString(R.string.download_start_all), button.getText().toString());
        assertEquals(Collections.nCopies(ids.length, 2), statuses(book));

        // Start all, confirmed off Wi-Fi: the engine saves every page where the reader looks for it. (The button
        // takes one tap in 600 ms.)
        ListsWalk.idle(700);
        ListsWalk.tap(manager, button);
        DialogFragment confirm = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("download_confirm");
        confirm.getDialog().findViewById(R.id.download_confirm_confirm).performClick();
        ListsWalk.await("the downloaded chapters", () -> statuses(book).equals(Collections.nCopies(ids.length, 3)));
        assertPagesSaved(book, ids);
        ListsWalk.await("the chapters shown downloaded", () -> allShow(chapters, manager.getString(R.string.download_complete), ids.length));
        manager.finish();

        // Back in the list, the book is downloaded; select mode and delete take its rows and files.
        ListsWalk.await("the downloaded book", () -> ListsWalk.texts(books, R.id.book_item_progress)
                .equals(List.of(downloads.getString(R.string.download_state_complete_hint, ids.length, ids.length))));
        ((CheckBox) downloads.findViewById(R.id.download_manager_edit)).setChecked(true);
        ListsWalk.idle(300);
        ListsWalk.tap(downloads, books.getChildAt(0));
        assertTrue(((CheckBox) books.getChildAt(0).findViewById(R.id.book_item_checkbox)).isChecked());
        ListsWalk.tap(downloads, downloads.findViewById(R.id.shelf_delete));
        ListsWalk.await("the book to go", () -> ListsWalk.texts(books, R.id.book_item_name).isEmpty());
        assertTrue(statuses(book).isEmpty());
        assertFalse(new File(comicDir(), String.valueOf(book)).exists());
    }

    @Test
    public void removingAWaitingChapterLeavesTheDownloadingOneRunning() {
        // Chapter 301 of book 3 has a page downloading while 302 waits; the user removes 302 from the manager.
        FutureTask<Object> page = new FutureTask<>(() -> null);
        DownloadManager2.lock.lock();
        try {
            DownloadManager2.futures.put("3:301:" + "page".hashCode(), page);
            DownloadManager2.pendingCount.set(1);
            DownloadManager2.chapterQueue.add(new BookSummary2(3, 302, "Chapter 2", null, null, 0, 0, 0, "", 0, 0, false));
            new RemoveItemTask(302, 3).run();
            assertTrue(DownloadManager2.chapterQueue.isEmpty());
            assertFalse(page.isCancelled());
            assertEquals(1, DownloadManager2.pendingCount.get());
        } finally {
            DownloadManager2.futures.clear();
            DownloadManager2.pendingCount.set(0);
            DownloadManager2.lock.unlock();
        }
    }

    @Test
    public void theNovelReadersDownloadKeepsTheFreeChaptersInTheChapterCache() {
        Backend.login("5550002", "secret2");
        NovelDetailActivity detail = NovelWalk.openDetail("Ash Mountain");
        int book = Integer.parseInt(detail.getIntent().getStringExtra("book_id"));
        ActivityController<ReaderActivity> controller = NovelWalk.read(detail);
        ReaderActivity reader = controller.get();

        // The drawer's download, the whole ("Download"): the service fetches the chapters (v1/chapter) that are free
        // and not kept yet (the reader keeps the first two), into the chapter cache the reader reads from.
        List<String> free = new ArrayList<>();
        for (ChapterModel chapter : Backend.value(Backend.api().getBookCatalog(book, 0, 0, 0, null, null)).getData()) {
            if (chapter.getVip() == 0) free.add(String.valueOf(chapter.getChapterId()));
        }
        assertFalse(List.of(Backend.value(AppProvider.mProviderImpl.findBookDataRepository().getChapterTitles(book))).containsAll(free));
        List<String> kept = downloadTheWholeBook(reader, book);
        assertTrue(kept + " holds " + free, kept.containsAll(free));
        ListsWalk.await("the drawer telling the download complete", () -> reader.getString(R.string.download_complete)
                .equals(((TextView) reader.findViewById(R.id.book_index_download)).getText().toString()));
        controller.pause().stop().destroy();
    }

    @Test
    public void theNovelReadersDownloadTakesTheBoughtChapters() {
        // Reader One bought Ash Mountain's first paid chapter; the drawer's download fetches it with the free ones.
        int book = 8;
        int bought = 0;
        for (ChapterModel chapter : Backend.value(Backend.api().getBookCatalog(book, 0, 0, 0, null, null)).getData()) {
            if (chapter.getVip() != 0 && bought == 0) bought = chapter.getChapterId();
        }
        Backend.settle(AppProvider.mProviderImpl.findBookDataRepository()
                .subscribeChapters(Backend.login("5550001", "secret1").id, book, new int[] {bought}, 0).test()).assertComplete();
        ActivityController<ReaderActivity> controller = NovelWalk.read(NovelWalk.openDetail("Ash Mountain"));
        assertTrue(downloadTheWholeBook(controller.get(), book).contains(String.valueOf(bought)));
        controller.pause().stop().destroy();
    }

    /** The catalogue drawer's download of the whole book ("Download"), awaited to its end; the chapters the cache keeps. */
    private static List<String> downloadTheWholeBook(ReaderActivity reader, int book) {
        NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_index);
        AccountWalk.await("the catalogue drawer open", () -> {
            NovelWalk.frames(reader.getWindow().getDecorView(), 100);
            return reader.readerView.isDrawerOpen(reader.findViewById(R.id.reader_index_view));
        });
        AccountWalk.click(reader, R.id.book_index_download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ListsWalk.await("the finished download", () -> reader.getDownloadBinder().getStateForBook(book) == 2);
        return List.of(Backend.value(AppProvider.mProviderImpl.findBookDataRepository().getChapterTitles(book)));
    }

    /** The manager lists the count of chapters, the rows on screen all in the state. */
    private static boolean allShow(RecyclerView chapters, String state, int count) {
        List<String> shown = ListsWalk.texts(chapters, R.id.item_download_chapter_status);
        return ((BaseQuickAdapter<?, ?>) chapters.getAdapter()).getData().size() == count && !shown.isEmpty()
                && shown.equals(Collections.nCopies(shown.size(), state));
    }

    private static int[] catalogue(int book) {
        List<ChapterModel> chapters = Backend.value(Backend.api().getBookCatalog(book, 0, 0, 0, null, null)).getData();
        int[] ids = new int[chapters.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = chapters.get(i).getChapterId();
        return ids;
    }

    /** The chapters' states in the download table, in chapter order. */
    private static List<Integer> statuses(int book) {
        List<Integer> out = new ArrayList<>();
        CacheRepository cache = (CacheRepository) AppProvider.mProviderImpl.getDataComponent().getCache();
        try (Cursor cursor = cache.getProvider().getCache().query("SELECT status FROM download WHERE book_id=? ORDER BY chapter_id", book)) {
            while (cursor.moveToNext()) out.add(cursor.getInt(0));
        }
        return out;
    }

    private static File comicDir() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "comic");
    }

    /** Each page of each chapter lies where ComicAdapter reads a downloaded page: comic/book/chapter/url hash. */
    @SuppressWarnings("unchecked")
    private static void assertPagesSaved(int book, int[] ids) {
        List<ChapterModel> chapters = (List<ChapterModel>) new ChapterPageDecryptor(book)
                .apply(Backend.value(Backend.api().downloadChapters(new DownloadRequestModel(book, ids))));
        for (ChapterModel chapter : chapters) {
            assertFalse(chapter.getContent().isEmpty());
            for (PageModel page : chapter.getContent()) {
                File file = new File(comicDir(), book + "/" + chapter.getChapterId() + "/" + page.getUrl().hashCode());
                assertTrue(file + " saved", file.length() > 0);
            }
        }
    }
}
