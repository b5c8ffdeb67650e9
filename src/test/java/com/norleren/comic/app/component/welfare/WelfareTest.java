/*
 * Drives the welfare page end to end under Robolectric, against the backend that WithBackend
 * provides. Each scenario signs in through the account tab and opens the page by clicking the
 * check-in row. It then polls with until until the page's texts or the server's state match.
 * Premium and the share task's status are read back from the user repository and the backend API
 * rather than from the screen, so the assertions check what the server recorded. The last test
 * skips the activity and binds one item through the list adapter directly.
 */
package com.norleren.comic.app.component.welfare;

import static app.injection.Backend.value;
import static com.norleren.comic.app.PayWalk.accountTab;
import static com.norleren.comic.app.PayWalk.controller;
import static com.norleren.comic.app.PayWalk.idle;
import static com.norleren.comic.app.PayWalk.resolves;
import static com.norleren.comic.app.PayWalk.started;
import static com.norleren.comic.app.PayWalk.texts;
import static com.norleren.comic.app.PayWalk.until;
import static com.norleren.comic.app.PayWalk.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.BenefitsList;
import app.welfare.WelfareListAdapter;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.remote.model.BenefitsListModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The welfare page from the account tab's check-in row: the check-in and its dialog, the daily tasks' buttons, a task
 * finished and its reward claimed, and the lottery recommendations opening their books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class WelfareTest extends WithBackend {

    /**
     * Callers get a page whose data has loaded, because the method blocks until all three seeded
     * task labels are in the list.
     */
    private static ActivityController<WelfareActivity> openWelfare(MainActivity main) {
        main.findViewById(R.id.account_center_sign).performClick();
        // The intent the check-in click started becomes a controller for the welfare activity,
        // which the first test later pauses and resumes.
        ActivityController<WelfareActivity> welfare = controller(started(main), WelfareActivity.class);
        until("the tasks", () -> texts(page(welfare)).containsAll(List.of("Read a chapter", "Go read", "Share the app")));
        return welfare;
    }

    /**
     * Looked up on every call, so the text helpers scan whatever the list holds at that moment.
     */
    private static View page(ActivityController<WelfareActivity> welfare) {
        return welfare.get().findViewById(R.id.benefits_list_view);
    }

    /**
     * Blocks on the first user the repository emits and returns its premium count; the first test
     * compares it before and after each reward.
     */
    private static int premium() {
        return value(AppProvider.repositories.getUserRepository().fetchUser().firstOrError()).premium;
    }

    /** The share task's state as the server tells it. */
    private static String shareTask() {
        // Scans the backend's welfare list for the entry with id 17 and returns its status code:
        // "receive" once the task is finished, "already_received" after the claim.
        for (BenefitsListModel task : value(Backend.api().getListBenefits(null)).getWelfareList()) {
            if (task.getId() == 17) return task.getStatusCode();
        }
        // Throwing instead of returning null makes a missing task fail with its own message rather
        // than a mismatched string.
        throw new AssertionError("no share task");
    }

    @Test
    public void checkInThenShareAndClaimTheRewardThenOpenATaskAndALotteryBook() {
        MainActivity main = accountTab("5550001", "secret1");
        ActivityController<WelfareActivity> welfare = openWelfare(main);
        // Taken before the check-in so the later sums hold: the check-in adds 10 (before + 10),
        // and the share reward adds 5 more (before + 15).
        int before = premium();

        TextView checkIn = welfare.get().findViewById(R.id.welfare_checkin_button);
        checkIn.performClick();
        until("the check-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's day field reads "10", matching the 10 premium the check-in adds on the next
        // line.
        assertEquals("10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_day)).getText().toString());
        assertEquals(before + 10, premium());
        ShadowDialog.getLatestDialog().dismiss();
        // Lets pending UI work run after the dismiss, before the button is looked up again.
        idle(100);
        // Checked in: the row says so and takes no second check-in.
        checkIn = welfare.get().findViewById(R.id.welfare_checkin_button);
        assertEquals(welfare.get().getString(R.string.status_text_checked_in), checkIn.getText().toString());
        assertFalse(checkIn.isEnabled());

        // The share task shares the app and is finished on the server; back from the share sheet the page reloads
        // and the task's reward can be claimed, once.
        withText(page(welfare), "Share").performClick();
        // Only the chooser action is checked, not which share target is picked.
        assertEquals(Intent.ACTION_CHOOSER, started(welfare.get()).getAction());
        // Polls the server until the share task reads "receive", that is finished but not yet
        // claimed.
        until("the task finished", () -> "receive".equals(shareTask()));
        // Pausing and resuming is what makes the page reload, as on return from the share sheet.
        welfare.pause().resume();
        until("the reward button", () -> texts(page(welfare)).contains(welfare.get().getString(R.string.benefits_accomplish)));
        withText(page(welfare), welfare.get().getString(R.string.benefits_accomplish)).performClick();
        until("the reward claimed", () -> texts(page(welfare)).contains(welfare.get().getString(R.string.benefits_received)));
        // The claimed button turns into the "received" label and is disabled, so the reward cannot
        // be claimed twice.
        assertFalse(withText(page(welfare), welfare.get().getString(R.string.benefits_received)).isEnabled());
        assertEquals(before + 10 + 5, premium());
        assertEquals("already_received", shareTask());

        // A task still to do opens its page: the home screen's bookshelf.
        withText(page(welfare), "Go read").performClick();
        Intent home = started(welfare.get());
        // The "bookshelf" tab extra, together with the intent resolving to MainActivity, marks the
        // home screen opened on its bookshelf.
        assertEquals("bookshelf", home.getStringExtra("tab"));
        resolves(home, MainActivity.class);

        // A lottery recommendation opens its book.
        until("the lottery books", () -> texts(page(welfare)).contains("Lantern Street"));
        ((View) withText(page(welfare), "Lantern Street").getParent()).performClick();
        Intent book = started(welfare.get());
        // The book is named by the intent's data path, here /book/2 for "Lantern Street".
        assertEquals("/book/2", book.getData().getPath());
        resolves(book, BookDetailActivity.class);
    }

    @Test
    public void aShareMadeElsewhereTodayFinishesTheShareTaskWhenThePageOpens() {
        MainActivity main = accountTab("5550002", "secret2");
        // The share is made from the account tab's own share row, before the welfare page has ever
        // opened.
        main.findViewById(R.id.account_center_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());

        ActivityController<WelfareActivity> welfare = openWelfare(main);
        // Opening the page is what the server needs to mark the earlier share, so this polls until
        // the task reads "receive".
        until("the task finished", () -> "receive".equals(shareTask()));
        // The first page loaded before the task changed, so it is closed and a new one is opened
        // to see the claim button.
        welfare.get().finish();
        ActivityController<WelfareActivity> again = openWelfare(main);
        until("the reward button", () -> texts(page(again)).contains(again.get().getString(R.string.benefits_accomplish)));
    }

    @Test
    public void aTaskInProgressShowsAllItsProgressOnItsBar() {
        Context context = RuntimeEnvironment.getApplication();
        WelfareListAdapter adapter = new WelfareListAdapter(context);
        // Of the numbers in this item, 200 and 150 are what the bar must show as its max and
        // progress.
        adapter.getItems().add(new BenefitsList(1, "", 5, "hang_in_the_air", "Read", "", "", 200, 150, "min", "", ""));
        // Builds a holder of view type 3 with a throwaway FrameLayout parent, then binds it at
        // position 1.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 3);
        adapter.onBindViewHolder(holder, 1);
        ProgressBar bar = holder.itemView.findViewById(R.id.item_benefits_mission_progress);
        assertEquals(150, bar.getProgress());
        assertEquals(200, bar.getMax());
    }
}
