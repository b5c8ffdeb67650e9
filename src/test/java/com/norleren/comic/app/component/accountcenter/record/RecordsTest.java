/*
 * Tests three record screens of the account tab against the server's data. Two chapter purchases
 * are made through the API; the subscription records then list both comics. A title opens the
 * comic's page, and the detail opens the chapters bought, where a chapter of the batch shows the
 * batch log over the list. A daily check-in's premium coins are checked in the gift log. A reward
 * row's adapter is bound without any screen, and its date and time texts are checked against the
 * app's own datetime formatter.
 */
package com.norleren.comic.app.component.accountcenter.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.ReadTimeRecord;
import app.reward.batch.BatchSubscribeLogFragment;
import app.ui.state.record.RecordItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.accountcenter.premium.PremiumActivity;
import com.norleren.comic.app.component.accountcenter.record.reward.RewardAdapter;
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.remote.model.SubscribeChapterModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The records of the account tab: a batch purchase from the subscription records down to its chapters, the premium
 * coins given (PremiumActivity, v1/user.premium), and the reward rows' date and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class RecordsTest extends WithBackend {

    /**
     * Only laid-out children are searched, so a row scrolled off screen gives null just as a
     * missing one does; the first match wins.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountWalk.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aBatchPurchaseShowsFromTheRecordsDownToItsChapters() {
        MainActivity main = AccountWalk.startOnAccountTab();
        Backend.login("5550001", "secret1");
        // Both purchases are made before the records screen opens, so its first load already holds
        // the two comics awaited below.
        Backend.value(Backend.api().subscribeChapters(new SubscribeChapterModel(5, 5005, 3, 0)));
        Backend.value(Backend.api().subscribeChapters(new SubscribeChapterModel(2, 2003, 1, 0)));
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_subscribe_record);
        SubscribeRecordActivity records = AccountWalk.next(SubscribeRecordActivity.class);
        RecyclerView books = records.findViewById(R.id.subscribe_record_list);
        // Both rows are awaited together because they may arrive in either order within the same
        // list.
        AccountWalk.await("the books' records", () -> row(books, "The Salt Road") != null && row(books, "Lantern Street") != null);

        // A comic's record opens the comic's page.
        AccountWalk.tap(row(books, "Lantern Street").findViewById(R.id.item_subscribe_record_title));
        // Tapping the title, not the detail button, leads to the comic's page; the id is compared
        // as a string extra.
        assertEquals("2", AccountWalk.awaitStarted(BookDetailActivity.class).getStringExtra("book_id"));

        // The detail button on the same row leads to the chapter list instead, titled with the
        // comic's name.
        AccountWalk.tap(row(books, "The Salt Road").findViewById(R.id.item_subscribe_record_detail));
        RecordActivity detail = AccountWalk.next(RecordActivity.class);
        assertEquals("The Salt Road", detail.getSupportActionBar().getTitle().toString());
        RecyclerView chapters = detail.findViewById(R.id.record_list);
        AccountWalk.await("the chapters bought", () -> row(chapters, "5 Nightfall") != null);

        // A chapter of the batch opens the batch's log over the list: opaque, so the list does not show through.
        AccountWalk.tap(row(chapters, "5 Nightfall"));
        // The loop keeps the last batch log among the fragments; if the tap opened none, log stays
        // null and requireView below fails.
        BatchSubscribeLogFragment log = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BatchSubscribeLogFragment) log = (BatchSubscribeLogFragment) fragment;
        }
        View logView = log.requireView();
        // The cast assumes a plain colour background; an alpha of 255 means fully opaque, so no
        // chapter row shows through.
        assertTrue(((ColorDrawable) logView.getBackground()).getAlpha() == 255);
        RecyclerView batch = logView.findViewById(R.id.batch_log_list);
        // The list is awaited first, then asserted again, so a failure here is reported as a
        // failed assertion.
        AccountWalk.await("the batch's chapters", () -> AccountWalk.texts(batch).containsAll(List.of("5 Nightfall", "6 The Storm", "7 Secrets")));
        assertTrue(AccountWalk.texts(batch).containsAll(List.of("5 Nightfall", "6 The Storm", "7 Secrets")));
    }

    @Test
    public void thePremiumGivenShowsInTheGiftLog() {
        MainActivity main = AccountWalk.startOnAccountTab();
        Backend.login("5550002", "secret2");
        // The daily check-in gives premium coins.
        Backend.value(Backend.api().signin(0));
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_give_log);
        PremiumActivity premium = AccountWalk.next(PremiumActivity.class);
        View content = premium.findViewById(android.R.id.content);
        AccountWalk.await("the check-in's premium", () -> AccountWalk.texts(content).contains("Daily check-in"));
        // "+10" is the amount the check-in entry is expected to show beside its label.
        assertTrue(AccountWalk.texts(content).contains("+10"));
    }

    /** A reward row shows the month and day, and the time. */
    @Test
    public void aRewardRowSplitsItsDateAndTime() {
        // The adapter is bound by hand under a bare FrameLayout with view type 0, so no list or
        // activity is needed.
        RewardAdapter adapter = new RewardAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // 1,700,000,000 seconds fits in an int (largest 2,147,483,647), so the cast in the record
        // keeps the value; times 1000 gives the milliseconds for the formatter.
        long seconds = 1_700_000_000L;
        adapter.setNewData(List.of(new RecordItem(new ReadTimeRecord(1, (int) seconds, 30, 0, 0, "Sky Harbor"))));
        adapter.onBindViewHolder(holder, 0);
        // The expected texts are cut from the same formatter's output rather than written out, so
        // the test holds in any time zone. The date part is characters 5 to 10, the time is the
        // rest from 11, which must be 8 characters long.
        String full = app.util.ToastUtils.formatDatetime(seconds * 1000L);
        assertEquals(full.substring(5, 11), ((TextView) holder.getView(R.id.item_record_time_date)).getText().toString());
        assertEquals(full.substring(11), ((TextView) holder.getView(R.id.item_record_time_second)).getText().toString());
        assertEquals(8, ((TextView) holder.getView(R.id.item_record_time_second)).getText().length());
    }
}
