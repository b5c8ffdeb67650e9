package com.zalratec.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.injection.Backend;
import app.injection.WithBackend;
import app.reader.batch.SubscribeDialog;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.NovelWalk;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.payment.PayActivity;
import com.zalratec.core.BookPageView2;
import com.zalratec.view.ReaderActivity;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendState;

/**
 * Buying novel chapters in the reader: a paid chapter asks to be unlocked (SubscribeDialog) and shows once bought with
 * coins; without coins the dialog offers a recharge; the batch purchase (BatchSubscribeFragment) unlocks the next
 * chapters for their price from the reader's buy button, and from the dialog the chapters from the locked one on; a
 * reader who signs in from the reader reads the chapters it bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class NovelChapterPurchaseTest extends WithBackend {

    @Test
    public void aPaidChapterIsBoughtWithCoinsAndTheNextTenInABatch() {
        Backend.login("5550001", "secret1");
        ReaderActivity reader = toThirdChapter();
        SubscribeDialog dialog = awaitSubscribeDialog("Unlock this chapter (3 coins)");
        dialog.findViewById(R.id.subscribe_submit).performClick();
        awaitChapter(reader, 61003);
        assertEquals(97, Backend.value(Backend.api().getSurplus()).getCoin());

        // The buy button: ten chapters after this one, 3 coins each.
        AccountWalk.click(reader, R.id.reader_buy);
        BatchSubscribeFragment batch = awaitBatchOfTen(reader);
        AccountWalk.await("the balance after the purchase",
                () -> AccountWalk.texts(batch.requireView()).contains("Balance: 97 coins + 0 bonus"));
        batch.requireView().findViewById(R.id.batch_subscribe_submit).performClick();
        AccountWalk.await("the batch bought", () -> batch.getDialog() == null || !batch.getDialog().isShowing());
        assertEquals(67, Backend.value(Backend.api().getSurplus()).getCoin());
        List<Integer> bought = Arrays.stream(Backend.value(Backend.api().getSubscribedChapterIds(61)).getChapterIds()).boxed()
                .collect(Collectors.toList());
        assertEquals(IntStream.rangeClosed(61003, 61013).boxed().collect(Collectors.toList()), bought);
    }

    @Test
    public void theDialogsBatchStartsAtTheLockedChapterAndShowsItOnceBought() throws ReflectiveOperationException {
        // A third reader with 100 coins, who has bought none of the chapters the other cases buy.
        signInNewReader(103, "Reader Three", "5550003", "secret3", 100.0);
        ReaderActivity reader = toThirdChapter();
        awaitSubscribeDialog("Unlock this chapter (3 coins)").findViewById(R.id.subscribe_batch_button).performClick();
        BatchSubscribeFragment batch = awaitBatchOfTen(reader);
        assertEquals("3 Crossroads —— 12 Dawn",
                ((TextView) batch.requireView().findViewById(R.id.batch_subscribe_chapter)).getText().toString());
        batch.requireView().findViewById(R.id.batch_subscribe_submit).performClick();
        awaitChapter(reader, 61003);
        List<Integer> bought = Arrays.stream(Backend.value(Backend.api().getSubscribedChapterIds(61)).getChapterIds()).boxed()
                .collect(Collectors.toList());
        assertEquals(IntStream.rangeClosed(61003, 61012).boxed().collect(Collectors.toList()), bought);
    }

    @Test
    public void theDialogShowsTheBalanceLeftAndOffersARechargeWhenItIsShort() throws ReflectiveOperationException {
        // A fourth reader with 5 coins: enough for chapter 3 (3 coins), not for chapter 4 after it.
        signInNewReader(104, "Reader Four", "5550004", "secret4", 5.0);
        ReaderActivity reader = toThirdChapter();
        awaitSubscribeDialog("Unlock this chapter (3 coins)").findViewById(R.id.subscribe_submit).performClick();
        awaitChapter(reader, 61003);
        NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_next);
        SubscribeDialog dialog = awaitSubscribeDialog("Top up to unlock");
        assertTrue(AccountWalk.texts(dialog.getWindow().getDecorView()).contains("Balance: 2 coins + 0 bonus"));
        AccountWalk.forgetStarted();
        dialog.findViewById(R.id.subscribe_submit).performClick();
        AccountWalk.awaitStarted(PayActivity.class);
    }

    @Test
    public void withoutCoinsTheDialogOffersARecharge() {
        Backend.login("5550002", "secret2");
        toThirdChapter();
        SubscribeDialog dialog = awaitSubscribeDialog("Top up to unlock");
        AccountWalk.forgetStarted();
        dialog.findViewById(R.id.subscribe_submit).performClick();
        AccountWalk.awaitStarted(PayActivity.class);
        assertTrue(dialog.isShowing());
        assertEquals(0, Backend.value(Backend.api().getSurplus()).getCoin());
    }

    @Test
    public void theAutoUnlockBoxKeepsTheReadersChoice() {
        Backend.login("5550002", "secret2");
        ReaderActivity reader = toThirdChapter();
        SubscribeDialog dialog = awaitSubscribeDialog("Top up to unlock");
        CheckBox box = dialog.findViewById(R.id.subscribe_checkbox);
        assertTrue(box.isShown() && box.isChecked());
        // Unticked and closed, the box opens unticked; ticked again and closed, it opens ticked.
        for (boolean checked : new boolean[] {false, true}) {
            SubscribeDialog closed = dialog;
            closed.findViewById(R.id.subscribe_checkbox).performClick();
            closed.cancel();
            NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
            AccountWalk.click(reader, R.id.reader_controller_next);
            AccountWalk.await("the dialog again", () -> ShadowDialog.getLatestDialog() != closed);
            dialog = awaitSubscribeDialog("Top up to unlock");
            assertEquals(checked, ((CheckBox) dialog.findViewById(R.id.subscribe_checkbox)).isChecked());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReaderWhoSignsInFromTheReaderReadsTheChapterItBoughtOnTheFirstNext() throws ReflectiveOperationException {
        // Signed out, "next" at the first paid chapter opens the sign-in screen; the reader signs in there (Google stand-in).
        ReaderActivity reader = toThirdChapter();
        LoginActivity login = AccountWalk.next(LoginActivity.class);
        AccountWalk.click(login, R.id.sign_in_google);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);

        // The server's user of that Google account has bought chapter 3.
        Map<String, Object> user = Backend.stateList(backend, "users").stream()
                .filter(u -> String.valueOf(u.get("sns")).startsWith("google:")).findFirst().get();
        Field bought = BackendState.class.getDeclaredField("bought");
        bought.setAccessible(true);
        ((Map<Integer, Set<String>>) bought.get(backend.state)).put(((Number) user.get("id")).intValue(), new HashSet<>(Set.of("61:3")));
        NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
        AccountWalk.click(reader, R.id.reader_controller_next);
        awaitChapter(reader, 61003);
    }

    /** The reader on "The Long Winter", paged by the menu's next chapter from the first to the third, the first paid. */
    private static ReaderActivity toThirdChapter() {
        ReaderActivity reader = NovelWalk.read(NovelWalk.openDetail("The Long Winter")).get();
        for (int chapter = 61001; chapter <= 61002; chapter++) {
            awaitChapter(reader, chapter);
            NovelWalk.tapPage(reader.pageView, 0.5f, 0.5f);
            AccountWalk.click(reader, R.id.reader_controller_next);
        }
        return reader;
    }

    /** Waits until the reader shows the chapter and has stopped loading. */
    private static void awaitChapter(ReaderActivity reader, int id) {
        AccountWalk.await("chapter " + id, () -> BookPageView2.getCurrentPage(reader.pageView) != null
                && BookPageView2.getCurrentPage(reader.pageView).getId() == id && !reader.isLoading());
    }

    /** Adds a reader like the seed's first, with these coins, to the stand-in's users and signs in as it. */
    private void signInNewReader(int id, String nick, String mobile, String password, double coins)
            throws ReflectiveOperationException {
        Backend.addUser(backend, Map.of("id", id, "nick", nick, "mobile", mobile, "password", password, "coin", coins));
        Backend.login(mobile, password);
    }

    /** The batch purchase dialog, once it offers ten chapters for 30 coins. */
    private static BatchSubscribeFragment awaitBatchOfTen(ReaderActivity reader) {
        BatchSubscribeFragment[] batch = new BatchSubscribeFragment[1];
        AccountWalk.await("the batch offer of ten chapters", () -> {
            Fragment shown = reader.getSupportFragmentManager().findFragmentByTag("");
            batch[0] = shown instanceof BatchSubscribeFragment && shown.getView() != null ? (BatchSubscribeFragment) shown : null;
            return batch[0] != null && batch[0].requireView().findViewById(R.id.batch_subscribe_submit).isEnabled()
                    && ((TextView) batch[0].requireView().findViewById(R.id.batch_subscribe_price)).getText().toString().equals("30 coins");
        });
        return batch[0];
    }

    /** The subscribe dialog, once its button shows the text. */
    private static SubscribeDialog awaitSubscribeDialog(String button) {
        AccountWalk.await("the unlock dialog saying " + button, () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof SubscribeDialog && shown.isShowing()
                    && AccountWalk.texts(shown.getWindow().getDecorView()).contains(button);
        });
        return (SubscribeDialog) ShadowDialog.getLatestDialog();
    }
}
