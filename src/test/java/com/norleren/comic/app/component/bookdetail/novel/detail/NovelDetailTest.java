package com.norleren.comic.app.component.bookdetail.novel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.Book;
import app.novel.detail.binding.RewardDialog;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.NovelWalk;
import com.norleren.comic.app.component.comment.CommentActivity;
import com.norleren.comic.app.payment.PayActivity;
import elritix.io.component.widget.GridFlowLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The novel detail from a novel's row on the novel tab: the book, its comments and related books as the server sends
 * them; all comments, add to shelf, and a tip (v1/book.reward) that spends the coins, then one without coins that
 * offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class NovelDetailTest extends WithBackend {

    @Test
    public void theDetailShowsTheBookAndItsActionsReachTheServer() {
        Backend.login("5550001", "secret1");
        NovelDetailActivity detail = NovelWalk.openDetail("Ash Mountain");
        AccountWalk.await("the book, its comment and related books", () -> {
            List<String> texts = AccountWalk.texts(detail.getWindow().getDecorView());
            return texts.contains("Ash Mountain") && texts.contains("The storm chapters kept me up all night.")
                    && texts.contains("Readers also liked") && texts.contains("Quiet Engines");
        });
        assertEquals("Completed | 42,000 words", ((TextView) detail.findViewById(R.id.view_status)).getText().toString());

        AccountWalk.click(detail, R.id.view_all_comments);
        Intent comments = AccountWalk.awaitStarted(CommentActivity.class);
        assertEquals(8, ((Book) comments.getSerializableExtra("book")).bookId);

        // Add to shelf: the book is kept on the local shelf and the button says so.
        AccountWalk.click(detail, R.id.view_add);
        TextView add = detail.findViewById(R.id.view_add);
        AccountWalk.await("the shelved state", () -> !add.isEnabled() && add.getText().toString().equals("On shelf"));
        AccountWalk.await("the book on the shelf", () -> Backend.value(AppProvider.repositories.getBookshelfRepository()
                .observeBooks().firstOrError()).stream().anyMatch(it -> it.book.bookId == 8));

        // A tip of 100 coins: the server takes them, the dialog thanks and closes.
        RewardDialog reward = openReward(detail, "100");
        send(reward);
        AccountWalk.await("the thanks", () -> reward.getDialog() == null || !reward.getDialog().isShowing());
        assertEquals("Thank you for your gift", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.value(Backend.api().getSurplus()).getCoin());

        // Without coins the same button offers a recharge.
        RewardDialog poor = openReward(detail, "0");
        AccountWalk.forgetStarted();
        send(poor);
        AccountWalk.awaitStarted(PayActivity.class);
        assertEquals(0, Backend.value(Backend.api().getSurplus()).getCoin());
    }

    @Test
    public void anOngoingBookStaysOngoingOnceOnTheShelf() {
        Backend.login("5550001", "secret1");
        NovelDetailActivity detail = NovelWalk.openDetail("Quiet Engines");
        TextView status = detail.findViewById(R.id.view_status);
        AccountWalk.await("the book", () -> status.getText().toString().equals("Ongoing | 30,000 words"));
        AccountWalk.click(detail, R.id.view_add);
        AccountWalk.await("the book on the shelf", () -> Backend.value(AppProvider.repositories.getBookshelfRepository()
                .observeBooks().firstOrError()).stream().anyMatch(it -> it.book.bookId == 7));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("Ongoing | 30,000 words", status.getText().toString());
    }

    @Test
    public void theTippingGridCountsEachRowAtItsOwnHeight() {
        // Four tiles of 10 fill the first row; a taller tile of 30 starts the second, which is all it adds.
        GridFlowLayout grid = new GridFlowLayout(RuntimeEnvironment.getApplication());
        for (int height : new int[] {10, 10, 10, 10, 30}) {
            View tile = new View(grid.getContext());
            tile.setMinimumHeight(height);
            grid.addView(tile);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(40, grid.getMeasuredHeight());
    }

    /** The tipping dialog from the detail's gift button, once it shows the coins the server counts. */
    private static RewardDialog openReward(NovelDetailActivity detail, String coins) {
        AccountWalk.click(detail, R.id.reward);
        RewardDialog[] dialog = new RewardDialog[1];
        AccountWalk.await("the tipping dialog with " + coins + " coins", () -> {
            Fragment shown = detail.getSupportFragmentManager().findFragmentByTag("RewardDialog");
            dialog[0] = shown instanceof RewardDialog && shown.getView() != null ? (RewardDialog) shown : null;
            return dialog[0] != null && ((TextView) dialog[0].requireView().findViewById(R.id.detail_reward_Balance_text))
                    .getText().toString().equals(coins);
        });
        assertFalse(dialog[0].isHidden());
        return dialog[0];
    }

    private static void send(RewardDialog dialog) {
        dialog.requireView().findViewById(R.id.reward_action).performClick();
        ShadowLooper.idleMainLooper();
    }
}
