/*
 * Robolectric tests of the account tab against the test backend, driven through AccountWalk: each
 * test starts on the tab, acts, and uses await to wait on a condition until the screen shows the
 * backend's answer. One test signs in and checks the header, the coins, the message dots and the
 * screen behind each row. Another opens customer service for a Google user, and a third recreates
 * the read log screen and counts its fragments.
 */
package accountcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.readlog.view.ReadLogFragment;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.accountcenter.message.MessageActivity;
import com.norleren.comic.app.component.accountcenter.premium.PremiumActivity;
import com.norleren.comic.app.component.accountcenter.record.payment.PaymentActivity;
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordActivity;
import com.norleren.comic.app.component.accountcenter.rewardlog.ReWardLogActivity;
import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity;
import com.norleren.comic.app.component.readlog.ReadLogActivity;
import com.norleren.comic.app.component.setting.SettingActivity;
import com.norleren.comic.app.component.web.ActWebActivity;
import com.norleren.comic.app.component.welfare.WelfareActivity;
import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity;
import com.norleren.comic.app.payment.PayActivity;
import com.qiyukf.unicorn.api.ServiceSessionActivity;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The account tab (AccountCenterFragment) signed in: the user, the coins, the red dots and the screen of every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class AccountTabTest extends WithBackend {

    /**
     * The cast is unchecked, so the id must name a TextView in the main activity; a missing id
     * throws NullPointerException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theSignedInTabShowsTheUserAndEveryRowOpensItsScreen() {
        MainActivity main = AccountWalk.startOnAccountTab();
        // Signed out, the nick shows the login hint, so its later change to the user's nick shows
        // that the tab reacted to the sign-in.
        assertEquals(main.getString(R.string.title_login_hint), text(main, R.id.account_center_header_nick));
        Backend.login("5550001", "secret1");
        // The nick is waited on rather than read at once, so the coin and cost checks after it
        // read a tab that already shows the signed-in user.
        AccountWalk.await("the user on the tab", () -> text(main, R.id.account_center_header_nick).equals("Reader One"));
        assertEquals("100", text(main, R.id.account_center_coin));
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_center_cost_view).getVisibility());
        // Back on the tab, v1/notification.usercenter: two unread messages, no feedback answer.
        AccountWalk.reselectAccountTab(main);
        AccountWalk.await("the message dot", () -> main.findViewById(R.id.account_center_message_hint_dot).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.account_center_message_hint_dot));
        assertEquals(View.GONE, main.findViewById(R.id.account_center_feedback_hint_dot).getVisibility());

        AccountWalk.forgetStarted();
        // Insertion order is kept, so rows are clicked in the listed order; the user group and
        // user info rows both lead to UserInfoActivity.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.account_center_pay, PayActivity.class);
        rows.put(R.id.account_center_sign, WelfareActivity.class);
        rows.put(R.id.account_center_user_group, UserInfoActivity.class);
        rows.put(R.id.account_center_user_info, UserInfoActivity.class);
        rows.put(R.id.account_center_user_download, DownLodActivity.class);
        rows.put(R.id.account_center_give_log, PremiumActivity.class);
        rows.put(R.id.account_center_reward_log, ReWardLogActivity.class);
        rows.put(R.id.account_center_feedback, ActWebActivity.class);
        rows.put(R.id.account_center_message, MessageActivity.class);
        rows.put(R.id.account_center_pay_log, PaymentActivity.class);
        rows.put(R.id.account_center_read_log, ReadLogActivity.class);
        rows.put(R.id.account_center_subscribe_record, SubscribeRecordActivity.class);
        rows.put(R.id.account_center_setting, SettingActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            AccountWalk.click(main, row.getKey());
            // getNextStartedActivity takes the intent it returns off Robolectric's queue, so each
            // pass reads the start its own click made, or null if nothing started.
            Intent started = shadowOf(main).getNextStartedActivity();
            // The row's resource entry name is the failure message, so a failing report names the
            // row.
            assertNotNull(main.getResources().getResourceEntryName(row.getKey()), started);
            assertEquals(main.getResources().getResourceEntryName(row.getKey()), row.getValue().getName(), AccountWalk.screenOf(started));
        }
        AccountWalk.click(main, R.id.account_center_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser rather than a screen of the app; the ACTION_SEND it offers rides
        // in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Customer service (the Qiyu stand-in's chat page) opens for the signed-in user, whom its staff would see. */
    @Test
    public void customerServiceOpensForTheSignedInUser() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        AccountWalk.signInWithGoogle(main);
        String userId = String.valueOf(AppProvider.mProviderImpl.userRepository().getUserId());
        // The sign-in hands the user to customer service once the user is fetched (LoginReceiver).
        ServiceSessionActivity[] chat = new ServiceSessionActivity[1];
        // The click sits inside the condition, so each check clicks the row again until the chat
        // intent carries the signed-in user's id.
        AccountWalk.await("the chat page for the signed-in user", () -> {
            AccountWalk.click(main, R.id.account_center_online);
            chat[0] = AccountWalk.next(ServiceSessionActivity.class);
            return userId.equals(chat[0].getIntent().getStringExtra(ServiceSessionActivity.EXTRA_USER_ID));
        });
        assertEquals(main.getString(R.string.title_online), chat[0].getTitle().toString());
        // Only containment of the Google nick is checked, not the whole user data string.
        assertTrue(chat[0].getIntent().getStringExtra(ServiceSessionActivity.EXTRA_USER_DATA).contains("Google reader"));
    }

    /** The read log, recreated as on a rotation, keeps one list, not the restored one and a new one over it. */
    @Test
    public void theReadLogRecreatedKeepsOneList() {
        MainActivity main = AccountWalk.startOnAccountTab();
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_read_log);
        // Built from the intent the click started; setup takes the activity through to resumed and
        // visible.
        ActivityController<ReadLogActivity> log = Robolectric.buildActivity(ReadLogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Destroys and rebuilds the activity with its saved state, so the new activity's fragment
        // manager restores the fragments the old one held.
        log.recreate();
        // Only ReadLogFragment instances are counted, and exactly one may remain.
        assertEquals(1, log.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReadLogFragment).count());
    }
}
