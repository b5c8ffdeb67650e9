/*
 * Drives the recharge screen under Robolectric, against the backend that WithBackend provides.
 * Each scenario opens PayActivity and waits for the server's products. It then gives the billing
 * client the purchase the store should report, taps a product and waits for the success dialog.
 * Coins are read through the user repository before and after, so every check is a delta such as
 * before + 550 or before + 100. Besides the straight purchase, the scenarios cover the download
 * path that returns to its book, an unpaid order offered again when the screen reopens, and a
 * restore.
 */
package com.norleren.comic.app.payment;

import static app.injection.Backend.value;
import static com.norleren.comic.app.PayWalk.accountTab;
import static com.norleren.comic.app.PayWalk.idle;
import static com.norleren.comic.app.PayWalk.next;
import static com.norleren.comic.app.PayWalk.open;
import static com.norleren.comic.app.PayWalk.started;
import static com.norleren.comic.app.PayWalk.tap;
import static com.norleren.comic.app.PayWalk.texts;
import static com.norleren.comic.app.PayWalk.until;
import static com.norleren.comic.app.PayWalk.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.download.ui.DownloadChoiceDialog;
import app.injection.Backend;
import app.injection.AppProvider;
import app.injection.WithBackend;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.ComicWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.qiyukf.unicorn.api.ServiceSessionActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recharge (PayActivity) from the account tab's "Top up coins": the server's products, a product bought through the
 * Play Billing stand-in and completed on the server (v1/charge.google), an unpaid order offered again, and a purchase
 * the app had not completed restored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class RechargeTest extends WithBackend {

    /** The account tab's top-up row, then the recharge screen with the server's products. */
    private static PayActivity openTopUp(MainActivity main) {
        // Clicks the top-up row, takes the PayActivity that click launched, and waits until both
        // "100 coins" and "550 coins" are listed, so callers see loaded products.
        main.findViewById(R.id.account_center_pay).performClick();
        PayActivity pay = next(main, PayActivity.class);
        until("the products", () -> texts(pay.findViewById(R.id.purchase_list)).containsAll(List.of("100 coins", "550 coins")));
        return pay;
    }

    /**
     * The name is a text inside its row; clicking its parent rather than the text hits the whole
     * product row.
     */
    private static void tapProduct(PayActivity pay, String name) {
        ((View) withText(pay.findViewById(R.id.purchase_list), name).getParent()).performClick();
    }

    /**
     * Blocks on the first user the repository emits and returns its coin balance.
     */
    private static int coins() {
        return value(AppProvider.repositories.getUserRepository().fetchUser().firstOrError()).coin;
    }

    /**
     * Registers one local-broadcast receiver per action, all adding to the same list, so the list
     * records every matching broadcast in arrival order.
     */
    private static List<Intent> listen(String... actions) {
        List<Intent> heard = new ArrayList<>();
        for (String action : actions) {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    heard.add(intent);
                }
            }, new IntentFilter(action));
        }
        return heard;
    }

    @Test
    public void aProductBoughtFromTheAccountTabAddsItsCoinsAndShowsBooksToRead() {
        MainActivity main = accountTab("5550001", "secret1");
        PayActivity pay = openTopUp(main);
        assertTrue(texts(pay.findViewById(R.id.purchase_list)).contains("US$4.99"));
        int before = coins();
        // Listening starts before the purchase so the broadcasts it sends are caught, the pay
        // result and the new-user welfare action.
        List<Intent> heard = listen("elritix.intent.action.PAY_RESULT", "elritix.intent.action.NEW_USER_WELFARE_ACTION2");

        // The user pays in the store (a test's own purchase), and the app completes the order on the server.
        BillingClient.setPurchaseForTests(new Purchase("coins_550", "token-550"));
        tapProduct(pay, "550 coins");
        until("the recharge result", () -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        RechargeSuccessDialog done = (RechargeSuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // By the time the result shows, the loading dialog has to be closed.
        assertFalse(pay.mLoadingDialog.isShowing());
        assertEquals(before + 550, coins());
        // The description is passed as the failure message, so a mismatch prints the text actually
        // shown.
        assertTrue(done.mDialogRechargeDesc.getText().toString(), done.mDialogRechargeDesc.getText().toString().contains("+550 coins"));
        // The recommended books load after the dialog appears, hence a poll rather than an
        // immediate check.
        until("the books to read", () -> done.mBookListView.getAdapter().getItemCount() > 0);
        idle(300);
        // After the idle lets delivery finish, exactly two broadcasts are expected, the second
        // carrying type 2.
        assertEquals(2, heard.size());
        assertEquals(2, heard.get(1).getIntExtra("type", 0));

        // A recommended book opens its detail; closing the result stays on the recharge screen (the account tab's
        // entry is no auto-back). The purchase was consumed, so a restore finds nothing and the code's own answer shows.
        tap(done.mBookListView, done.mBookListView.getChildAt(0));
        Intent detail = started(pay);
        // Either detail screen is accepted, because a recommendation may open either a comic or a
        // novel.
        assertTrue(detail.getComponent().getClassName(), List.of(BookDetailActivity.class.getName(), NovelDetailActivity.class.getName())
                .contains(detail.getComponent().getClassName()));
        // The book_id extra must equal the adapter's item id at position 0, as a string.
        assertEquals(String.valueOf(done.mBookListView.getAdapter().getItemId(0)), detail.getStringExtra("book_id"));
        assertFalse(done.isShowing());
        // Opening a book closes the result, and without auto_back the recharge screen stays open.
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.tv_restore).performClick();
        // The restore's answer is the newest showing dialog that is neither the old result nor the
        // loading dialog.
        until("the restore answer", () -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() != pay.mLoadingDialog);
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.dialog_text_error_no_content),
                ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        // The balance is unchanged, since the consumed purchase left nothing to restore.
        assertEquals(before + 550, coins());

        // The help link under the products opens customer service.
        TextView help = pay.findViewById(R.id.tv_instructions);
        ClickableSpan[] links = ((Spanned) help.getText()).getSpans(0, help.getText().length(), ClickableSpan.class);
        // Exactly one clickable span is expected, and its range must cover the word "Help".
        assertEquals(1, links.length);
        assertEquals("Help", help.getText().subSequence(((Spanned) help.getText()).getSpanStart(links[0]),
                ((Spanned) help.getText()).getSpanEnd(links[0])).toString());
        // Calls the span's onClick directly, as a tap on the link would.
        links[0].onClick(help);
        Intent service = started(pay);
        assertEquals(ServiceSessionActivity.class.getName(), service.getComponent().getClassName());
        // The customer-service screen is opened with the online title string as its title extra.
        assertEquals(pay.getString(R.string.title_online), service.getStringExtra(ServiceSessionActivity.EXTRA_TITLE));
    }

    @Test
    public void aDownloadWithoutCoinsTopsUpThenGoesBackToTheBook() {
        // The comic is opened before signing in; account 5550002 then signs in.
        BookDetailActivity book = (BookDetailActivity) ComicWalk.openComicFromStore("Sky Harbor");
        Backend.login("5550002", "secret2");
        ComicWalk.tap(book.findViewById(R.id.text_download));
        // Waits until the choice fragment exists and its view has been created, since requireView
        // below needs the view.
        until("the download choice", () -> book.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DownloadChoiceDialog && f.getView() != null));
        DownloadChoiceDialog choice = (DownloadChoiceDialog) book.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadChoiceDialog).findFirst().get();
        idle(600);
        choice.requireView().findViewById(R.id.download_choice_submit).performClick();
        Intent topUp = started(book);
        // Here auto_back is true on the intent the download started; this is what later makes the
        // recharge screen finish after the payment.
        assertTrue(topUp.getBooleanExtra("auto_back", false));
        // Builds the recharge activity from that same intent, so it sees the auto_back extra.
        PayActivity pay = open(topUp, PayActivity.class);
        until("the products", () -> texts(pay.findViewById(R.id.purchase_list)).contains("100 coins"));
        int before = coins();

        // Paid: closing the result goes back to the book.
        BillingClient.setPurchaseForTests(new Purchase("coins_100", "token-download"));
        tapProduct(pay, "100 coins");
        until("the recharge result", () -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        assertEquals(before + 100, coins());
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        // Unlike the account-tab entry, dismissing the result finishes the recharge screen and
        // leaves the book open.
        assertTrue(pay.isFinishing());
        assertFalse(book.isFinishing());
    }

    @Test
    public void anOrderLeftUnpaidIsOfferedAgainAndPaidThere() {
        MainActivity main = accountTab("5550001", "secret1");
        PayActivity pay = openTopUp(main);
        int before = coins();

        // No purchase in the store: the flow answers cancelled, the loading closes and nothing is added.
        tapProduct(pay, "100 coins");
        // With no purchase given, the flow ends once the loading dialog closes; the idle then lets
        // any late result appear before it is checked.
        until("the order", () -> !pay.mLoadingDialog.isShowing());
        idle(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        assertEquals(before, coins());
        // Closing the screen means the reopened one is a fresh activity that loads the order still
        // unpaid on the server.
        pay.finish();

        // Back on the top-up, the unpaid order is offered; paying it now completes it.
        PayActivity again = openTopUp(main);
        // The unpaid order is shown as a dialog fragment found by its tag.
        until("the pending order", () -> again.getSupportFragmentManager().findFragmentByTag("PendingOrderFragment") != null);
        DialogFragment pending = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("PendingOrderFragment");
        idle(300);
        View order = pending.requireView();
        // The order id starts with "O", and its coins and price match the 100-coin product at
        // US$0.99.
        assertTrue(((TextView) order.findViewById(R.id.pending_order_id)).getText().toString().startsWith("O"));
        assertEquals("100", ((TextView) order.findViewById(R.id.pending_order_coin)).getText().toString());
        assertEquals("US$0.99", ((TextView) order.findViewById(R.id.pending_order_price)).getText().toString());
        // The purchase is given only now, so it answers the continue button and not the first
        // attempt.
        BillingClient.setPurchaseForTests(new Purchase("coins_100", "token-100"));
        order.findViewById(R.id.pending_order_continue).performClick();
        until("the recharge result", () -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        assertEquals(before + 100, coins());
    }

    @Test
    public void aPurchaseTheAppHadNotCompletedIsRestored() {
        MainActivity main = accountTab("5550001", "secret1");
        PayActivity pay = openTopUp(main);
        int before = coins();
        // The same unanswered attempt as in the unpaid-order test, leaving an order on the server.
        tapProduct(pay, "100 coins");
        until("the order", () -> !pay.mLoadingDialog.isShowing());
        idle(500);

        // The store took the payment, but the app never heard (it had closed): the restore completes the order.
        BillingClient.setOwnedPurchaseForTests(new Purchase("coins_100", "token-restored"), BillingClient.SkuType.INAPP);
        pay.findViewById(R.id.tv_restore).performClick();
        until("the recharge result", () -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        assertEquals(before + 100, coins());
    }
}
