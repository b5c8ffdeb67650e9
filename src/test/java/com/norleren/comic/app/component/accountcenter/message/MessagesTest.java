/*
 * Opens the message centre from the account tab as a logged-in user and checks the server's
 * message titles and body text. It then invokes the one clickable link in a message body and
 * checks that it opens the web screen with the page's address. A second test recreates the message
 * screen and counts its message fragments, to catch a fresh list added on top of the restored one.
 * Each test logs in after reaching the account tab and clears the started record before the click
 * that opens the screen.
 */
package com.norleren.comic.app.component.accountcenter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import app.account.menu.message.MessageFragment;
import app.injection.Backend;
import app.injection.WithBackend;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.web.ActWebActivity;
import config.AppConfig;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The message centre (MessageActivity) from the account tab: the server's messages by day, and a message's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class MessagesTest extends WithBackend {

    @Test
    public void theMessagesShowAndALinkOpensItsPage() {
        MainActivity main = AccountWalk.startOnAccountTab();
        // The login comes after the account tab is up and before the click, so the message screen
        // opens for this account.
        Backend.login("5550002", "secret2");
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_message);
        MessageActivity messages = AccountWalk.next(MessageActivity.class);
        View list = messages.findViewById(R.id.message_list_view);
        // One title is awaited before the whole list is read, since the messages arrive after the
        // screen is shown.
        AccountWalk.await("the messages", () -> AccountWalk.texts(list).contains("【New this week】"));
        List<String> texts = AccountWalk.texts(list);
        assertTrue(texts.toString(), texts.contains("【Welcome】"));
        assertTrue(texts.toString(), texts.contains("Three new comics are out. See them"));

        // The link of the second message opens its page in the web screen.
        TextView desc = null;
        // Only laid-out rows are searched, and the last one whose body contains the link text is
        // kept. If none matches, desc stays null and the cast below fails the test.
        for (int i = 0; i < ((android.view.ViewGroup) list).getChildCount(); i++) {
            TextView candidate = ((android.view.ViewGroup) list).getChildAt(i).findViewById(R.id.item_message_desc);
            if (candidate != null && candidate.getText().toString().contains("See them")) desc = candidate;
        }
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one span is expected, and it must cover only the words of the link, not the
        // whole body.
        assertEquals(1, links.length);
        assertEquals("See them", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        AccountWalk.forgetStarted();
        // The span's onClick is called directly with its TextView, so no touch routing or movement
        // method is needed.
        links[0].onClick(desc);
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is resolved through the package manager rather than by reading its component,
        // so an intent addressed by action and data still counts as opening the web screen.
        assertEquals(ActWebActivity.class.getName(),
                messages.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The page path is sent as the "url" query parameter, prefixed with the configured H5 base
        // address.
        assertEquals(AppConfig.baseH5Url() + "act/new_books", Uri.parse(opened.getDataString()).getQueryParameter("url"));
    }

    /** Turned, the message centre keeps one list: the restored one, with no second stacked over it. */
    @Test
    public void aTurnedMessageCentreShowsOneList() {
        // setup() creates, starts and resumes the screen, and recreate() destroys and rebuilds it
        // with its saved state. The fragment manager restores the message fragment on the rebuild,
        // so any count above one means the activity added a second list.
        MainActivity main = AccountWalk.startOnAccountTab();
        Backend.login("5550002", "secret2");
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_message);
        ActivityController<MessageActivity> screen =
                Robolectric.buildActivity(MessageActivity.class, AccountWalk.awaitStarted(MessageActivity.class)).setup();
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(it -> it instanceof MessageFragment).count());
    }
}
