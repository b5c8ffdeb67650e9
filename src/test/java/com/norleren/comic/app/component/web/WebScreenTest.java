package com.norleren.comic.app.component.web;

import static com.norleren.comic.app.PayWalk.accountTab;
import static com.norleren.comic.app.PayWalk.idle;
import static com.norleren.comic.app.PayWalk.next;
import static com.norleren.comic.app.PayWalk.resolves;
import static com.norleren.comic.app.PayWalk.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.widget.Toolbar;
import app.web.bridge.JsBridge;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.app.payment.PayActivity;
import app.injection.WithBackend;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-app web screen (ActWebActivity) from the account tab's feedback row: the page on the H5 base, its help and
 * feedback menu, the page's calls to the AndroidProxy bridge, and the page's links routed into the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class WebScreenTest extends WithBackend {

    @Test
    public void theFeedbackPageLoadsWithItsMenuBridgeAndInAppLinks() throws Exception {
        // Signs in as user 101, the id that appears in the page URLs and in the bridge's user
        // info.
        MainActivity main = accountTab("5550001", "secret1");
        main.findViewById(R.id.account_center_feedback).performClick();
        ActWebActivity web = next(main, ActWebActivity.class);
        assertFalse(web.isFinishing());
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("https://127.0.0.1:8707/h5/feedback/comic_list?user_id=101", shadowOf(page).getLastLoadedUrl());

        // The help and feedback menu opens the user's feedback list.
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // The help and feedback action is the first item in the toolbar menu.
        MenuItem help = toolbar.getMenu().getItem(0);
        assertEquals(web.getString(R.string.help_feedback), help.getTitle().toString());
        assertTrue(help.isVisible());
        toolbar.getMenu().performIdentifierAction(help.getItemId(), 0);
        ActWebActivity list = next(web, ActWebActivity.class);
        assertEquals("https://127.0.0.1:8707/h5/feedback/mylist?user_id=101",
                shadowOf((WebView) list.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The page calls the bridge as its scripts do.
        JsBridge.JsBridgeImpl proxy = (JsBridge.JsBridgeImpl) shadowOf(page).getJavascriptInterface("AndroidProxy");
        // requestUserInfo returns a JSON string, and its id must be the signed-in user's.
        assertEquals(101, new JSONObject(proxy.requestUserInfo()).getInt("id"));
        // The toast text is taken from the message field of the JSON argument.
        proxy.showMessageToast("{\"message\":\"Thanks for the feedback\"}");
        // A short idle lets the toast posted to the main thread appear before it is read.
        idle(100);
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        proxy.login();
        idle(100);
        assertEquals(LoginActivity.class.getName(), started(web).getComponent().getClassName());
        proxy.shareToAll();
        idle(100);
        assertEquals(Intent.ACTION_CHOOSER, started(web).getAction());
        proxy.openAppMarket();
        idle(100);
        // The market link is built from the app's own package name.
        assertEquals("market://details?id=" + web.getPackageName(), started(web).getDataString());

        // The page's links: web pages load in place, H5 and in-app links open their screens.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning true means the client handled the link itself: an https page on the H5 base
        // loads in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://127.0.0.1:8707/h5/feedback/detail?id=1"));
        assertEquals("https://127.0.0.1:8707/h5/feedback/detail?id=1", shadowOf(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "https://h5/main/term");
        ActWebActivity terms = next(web, ActWebActivity.class);
        assertEquals("https://127.0.0.1:8707/h5/main/term", shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/book/3");
        resolves(started(web), BookDetailActivity.class);
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/reader/3");
        resolves(started(web), ReaderActivity.class);
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/pay");
        resolves(started(web), PayActivity.class);
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/home");
        resolves(started(web), MainActivity.class);
        // The url query is percent-encoded; once decoded it is an https page, so a web screen
        // opens for it.
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/act?url=https%3A%2F%2F127.0.0.1%3A8707%2Fh5%2Fmain%2Fprivacy_agreement");
        resolves(started(web), ActWebActivity.class);

        // A page that is not https is handed to the browser, and the web screen closes.
        client.shouldOverrideUrlLoading(page, "readerapp://navigator/act?url=http%3A%2F%2F127.0.0.1%3A8707%2Fplain");
        // A new web screen is still started for the http page, but it finishes at once.
        ActWebActivity plain = next(web, ActWebActivity.class);
        assertTrue(plain.isFinishing());
        Intent browser = started(plain);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser gets the decoded URL.
        assertEquals("http://127.0.0.1:8707/plain", browser.getDataString());
    }
}
