package app.auth.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.cache.repository.CacheRepository;
import app.comic.data.UserRepository;
import app.data.mapper.ErrorHandlingTransformer;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.User;
import com.dalnetec.i18n.app.R;
import com.dalnetec.i18n.app.wxapi.WXEntryActivity;
import com.evernote.android.job.JobManager;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.authorization.LoginExpiredAlertActivity;
import com.norleren.comic.app.component.splash.SplashActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import androidx.appcompat.app.AlertDialog;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-in (SignInFragment in LoginActivity) from the signed-out account tab through each sign-in service's stand-in
 * and v1/user.sns, the login-expired alert, the global error handler's 401 and the exit dialog's sign-out (signed out at
 * the next start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class SignInTest extends WithBackend {

    private static UserRepository users() {
        return (UserRepository) AppProvider.mProviderImpl.userRepository();
    }

    private static String nickOnTab(MainActivity main) {
        return ((TextView) main.findViewById(R.id.account_center_header_nick)).getText().toString();
    }

    @Test
    public void googleSignsInAUserTheTabThenShowsAfterABackedOutTry() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        LoginActivity login = AccountWalk.loginFromTab(main, R.id.account_center_user_info);

        // The user backs out of Google's screen: nothing is signed in and the sign-in screen stays.
        AccountWalk.click(login, R.id.sign_in_google);
        AccountWalk.answer(login, false);
        assertFalse(login.isFinishing());
        assertFalse(users().isLoggedIn());

        Thread.sleep(400); // the buttons take one tap in 300 ms
        AccountWalk.click(login, R.id.sign_in_google);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The server made a user for the Google account; its token and the user are kept.
        User user = users().getCurrentUser();
        assertEquals("Google reader", user.nick);
        assertEquals(user.id, Backend.value(Backend.api().getUserInfo()).getId());
        // USER_LOGIN reached LoginReceiver: the push registration and the shelf sync are scheduled.
        assertFalse(JobManager.instance().getAllJobRequestsForTag("PushRegisterJob").isEmpty());
        assertFalse(JobManager.instance().getAllJobRequestsForTag("bookshelf_sync_job").isEmpty());
        AccountWalk.await("the tab showing the user", () -> nickOnTab(main).equals("Google reader"));

        // The same Google account signs in as the same user.
        assertEquals(user.id, Backend.value(Backend.remote().loginWithGoogle(googleToken())).getUser().getUserId());
    }

    /** The id token the Google stand-in answers for its device account. */
    private static String googleToken() {
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()).getIdToken();
    }

    @Test
    public void facebookSignsIn() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        LoginActivity login = AccountWalk.loginFromTab(main, R.id.account_center_message);
        AccountWalk.click(login, R.id.sign_in_facebook);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);
        assertEquals("Facebook reader", users().getCurrentUser().nick);
    }

    @Test
    public void lineSignsIn() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        LoginActivity login = AccountWalk.loginFromTab(main, R.id.account_center_pay_log);
        AccountWalk.click(login, R.id.sign_in_line);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);
        assertEquals("Line reader", users().getCurrentUser().nick);
    }

    @Test
    public void wechatAnswersThroughTheEntryScreen() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        LoginActivity login = AccountWalk.loginFromTab(main, R.id.account_center_read_log);
        AccountWalk.click(login, R.id.sign_in_weixin);

        // The WeChat app's part: it answers the request to the app's entry screen, as its SDK's channel sends.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-reader";
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://oauth";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, AccountWalk.awaitStarted(WXEntryActivity.class)).setup().get();
        assertTrue(entry.isFinishing());

        AccountWalk.await("the sign-in", login::isFinishing);
        assertEquals("Weixin reader", users().getCurrentUser().nick);
    }

    @Test
    public void anExpiredSignInAsksToSignInAgain() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        AccountWalk.signInWithGoogle(main);
        int userId = users().getUserId();
        // The server ends the session (the token is exchanged elsewhere): the app's token is stale.
        String stale = ((CacheRepository) AppProvider.repositories.getDataComponent().getCache()).getToken();
        Backend.value(Backend.api().resetOldToken(stale));

        // Back to the account tab: its calls meet the expired sign-in and the alert opens.
        AccountWalk.reselectAccountTab(main);
        LoginExpiredAlertActivity alert = AccountWalk.next(LoginExpiredAlertActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Signing in again replaces the stale token; the alert closes and the same user is back.
        LoginActivity login = AccountWalk.next(LoginActivity.class);
        AccountWalk.click(login, R.id.sign_in_google);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);
        shadowOf(alert).receiveResult(new Intent(alert, LoginActivity.class), shadowOf(login).getResultCode(), null);
        assertTrue(alert.isFinishing());
        assertNotEquals(stale, ((CacheRepository) AppProvider.repositories.getDataComponent().getCache()).getToken());
        assertEquals(userId, Backend.value(Backend.api().getUserInfo()).getId());
    }

    @Test
    public void anUnhandled401OpensTheSignInScreen() {
        AccountWalk.startOnAccountTab();
        // Signed out, a call for the user's data fails with 401 and nothing takes the error: RxJava hands it, wrapped,
        // to the app's error handler, which opens the sign-in screen.
        Backend.api().getUserInfo().compose(ErrorHandlingTransformer.INSTANCE).subscribe(user -> { });
        AccountWalk.awaitStarted(LoginActivity.class);
    }

    @Test
    public void theExitDialogClearsTheSignIn() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        AccountWalk.signInWithGoogle(main);
        CacheRepository cache = (CacheRepository) AppProvider.repositories.getDataComponent().getCache();
        assertFalse(cache.getToken().isEmpty());

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertEquals("", cache.getToken());
        assertFalse(AppProvider.repositories.getUserRepository().isLoggedIn());
        assertNull(users().getCurrentUser());

        // A new start from the launcher: the account tab reads signed out as on a first start, "Top up" asks to sign
        // in, and signing in again works.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        MainActivity again = AccountWalk.next(MainActivity.class);
        ((ViewPager) again.findViewById(R.id.main_home_pager)).setCurrentItem(MainActivity.Companion.getTAGS().indexOf("user"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(again.getString(R.string.title_login_hint), nickOnTab(again));
        LoginActivity login = AccountWalk.loginFromTab(again, R.id.account_center_pay);
        AccountWalk.click(login, R.id.sign_in_google);
        AccountWalk.answer(login, true);
        AccountWalk.await("the sign-in", login::isFinishing);
        AccountWalk.await("the tab showing the user", () -> nickOnTab(again).equals("Google reader"));
        assertTrue(users().isLoggedIn());
    }
}
