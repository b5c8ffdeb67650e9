package com.norleren.comic.app.component.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.cache.repository.CacheRepository;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.payment.PayActivity;
import comic.image.PageImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Buying a paid comic chapter in the reader (chapters 1 to 3 of the book are free, 4 on cost 30 coins): signed out
 * the sign-in prompt, without coins the recharge screen, with coins the chapter bought and shown, and auto-buy
 * buying the next one as it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ComicChapterPurchaseTest extends WithBackend {

    @Test
    public void paidChapterAsksForSignInRechargeOrIsBought() {
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Activity reader = ComicWalk.next(detail);
        ComicReaderFragment fragment = (ComicReaderFragment) ((FragmentActivity) reader).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 1));
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 2));
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 3));

        // Signed out, the paid chapter 4 asks for a sign-in.
        control(reader, R.id.reader_controller_next);
        TextView prompt = ComicWalk.textView(ComicWalk.dialog().getWindow().getDecorView(), reader.getString(R.string.alert_login_positive));
        ComicWalk.tap(prompt);
        assertEquals(LoginActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Signed in without coins: the chapter's price and the balance, and recharge opens the pay screen.
        Backend.login("5550002", "secret2");
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> hint(reader, reader.getString(R.string.reader_recharge)) != null);
        assertTrue(ComicWalk.texts(reader.getWindow().getDecorView()).contains("30 coins"));
        ComicWalk.tap(hint(reader, reader.getString(R.string.reader_recharge)));
        assertEquals(PayActivity.class.getName(), ComicWalk.screenOf(shadowOf(reader).getNextStartedActivity()));

        // Signed in with 100 coins, auto-buy ticked: chapter 4 is bought and shown, and chapter 5 is bought as it opens.
        Backend.login("5550001", "secret1");
        control(reader, R.id.reader_controller_previous);
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 3));
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> hint(reader, reader.getString(R.string.reader_subscribe)) != null);
        ((CheckBox) reader.findViewById(R.id.subscribe_auto_pay)).setChecked(true);
        ComicWalk.tap(hint(reader, reader.getString(R.string.reader_subscribe)));
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 4));
        assertEquals(70, coins());
        assertEquals(List.of(1004), bought());
        assertTrue(AppProvider.mProviderImpl.bookDataRepository().getFactory().cache().getBookShelfItem(1).getDownloaded());
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 5));
        assertEquals(40, coins());
        assertEquals(List.of(1004, 1005), bought());
    }

    /**
     * Auto-buy ticked, and too few coins left for the next chapter: the unlock hint with the balance and its recharge
     * instead of a retry, and nothing bought.
     */
    @Test
    public void autoBuyWithTooFewCoinsShowsTheBalanceAndRecharge() throws ReflectiveOperationException {
        Backend.addUser(backend, Map.of("id", 103, "mobile", "5550003", "password", "secret3", "coin", 40.0));
        Activity detail = ComicWalk.openComicFromStore("Sky Harbor");
        ComicWalk.tap(detail.findViewById(R.id.text_read));
        Activity reader = ComicWalk.next(detail);
        ComicReaderFragment fragment = (ComicReaderFragment) ((FragmentActivity) reader).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        Backend.login("5550003", "secret3");
        for (int chapter = 1; chapter <= 3; chapter++) {
            int index = chapter;
            ComicWalk.waitFor(() -> chapterOnScreen(fragment, index));
            control(reader, R.id.reader_controller_next);
        }
        // Chapter 4 bought with auto-buy ticked leaves 10 coins, too few for chapter 5 (30 coins).
        ComicWalk.waitFor(() -> hint(reader, reader.getString(R.string.reader_subscribe)) != null);
        ((CheckBox) reader.findViewById(R.id.subscribe_auto_pay)).setChecked(true);
        ComicWalk.tap(hint(reader, reader.getString(R.string.reader_subscribe)));
        ComicWalk.waitFor(() -> chapterOnScreen(fragment, 4));
        control(reader, R.id.reader_controller_next);
        ComicWalk.waitFor(() -> hint(reader, reader.getString(R.string.reader_recharge)) != null);
        assertTrue(ComicWalk.texts(reader.getWindow().getDecorView()).contains("Balance: 10 coins | 0 bonus"));
        assertEquals(10, coins());
        assertArrayEquals(new int[] {1004}, Backend.value(Backend.api().getSubscribedChapterIds(1)).getChapterIds());
        ComicWalk.tap(hint(reader, reader.getString(R.string.reader_recharge)));
        assertEquals(PayActivity.class.getName(), ComicWalk.screenOf(shadowOf(reader).getNextStartedActivity()));
    }

    /** A tap on a button of the reader's control bar, which takes one tap on a button in 300 ms. */
    private static void control(Activity reader, int id) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ComicWalk.tap(reader.findViewById(id));
    }

    /** Whether the reader shows the pages of the book's chapter with that index. */
    private static boolean chapterOnScreen(ComicReaderFragment fragment, int index) {
        List<PageImage> pages = ComicReaderFragment.getAdapter(fragment).getPages();
        return !pages.isEmpty() && pages.get(0).getUrl().endsWith("/img/page/1/" + index + "/1.png")
                && fragment.mStatusLayout.getStatus() == 3;
    }

    /** The subscribe hint's button when it reads text. */
    private static TextView hint(Activity reader, String text) {
        TextView button = reader.findViewById(R.id.subscribe_btn_pos);
        return button != null && button.isShown() && button.getText().toString().equals(text) ? button : null;
    }

    private static int coins() {
        return Backend.value(Backend.api().getSurplus()).getCoin();
    }

    /** The chapters of the book kept as bought. */
    private static List<Integer> bought() {
        CacheRepository cache = (CacheRepository) AppProvider.mProviderImpl.bookDataRepository().getFactory().cache();
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = cache.getDatabase().getReadableDatabase().query("select chapter_id from subscribe where book_id = 1 order by chapter_id")) {
            while (cursor.moveToNext()) ids.add(cursor.getInt(0));
        }
        return ids;
    }
}
