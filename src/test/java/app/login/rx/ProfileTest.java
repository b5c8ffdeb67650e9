package app.login.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.state.Resource;
import app.state.StateHolder;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.accountcenter.bindphone.BindPhoneActivity;
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity;
import com.norleren.comic.app.component.accountcenter.nickname.NickNameActivity;
import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity;
import com.norleren.comic.remote.model.PhoneAuthModel;
import com.norleren.comic.remote.model.SignUpModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The profile (UserInfoActivity) of a user signed in through a provider: the nickname change, binding a phone with a
 * texted code (v1/sms.send, v1/user.bindmobile), then the password change by code (ChangePassActivity, v1/user.resetpass);
 * the server's refusals (a wrong code, a taken number) show as its messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ProfileTest extends WithBackend {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The message a screen's presenter hands the screen to show (its snackbar, which Robolectric does not always draw in time). */
    private static void awaitMessage(StateHolder<Resource<Object>> shown, String message) {
        AccountWalk.await(message, () -> shown.getValue() != null && message.equals(shown.getValue().getMessage()));
    }

    @Test
    public void aProviderUserRenamesBindsAPhoneAndChangesThePassword() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        // Another reader holds 13900001111.
        Backend.value(Backend.api().sendPhoneVerifyCode("13900001111"));
        Backend.value(Backend.api().register(new SignUpModel("13900001111", "other-pass", backend.state.textedCode("13900001111"), "Other")));
        AccountWalk.signInWithGoogle(main);
        AccountWalk.forgetStarted();
        AccountWalk.click(main, R.id.account_center_user_info);
        UserInfoActivity info = AccountWalk.next(UserInfoActivity.class);
        AccountWalk.await("the user", () -> text(info, R.id.user_info_nick_name).equals("Google reader"));
        assertEquals(info.getString(R.string.user_no_bind_phone), text(info, R.id.user_info_mobile));
        assertEquals(View.GONE, info.findViewById(R.id.user_info_change_pass).getVisibility());

        // The nickname: the server keeps the new one and the profile shows it.
        AccountWalk.click(info, R.id.user_info_nick_name);
        NickNameActivity nick = AccountWalk.next(NickNameActivity.class);
        type(nick, R.id.update_nick_submit_edit, "Night Owl");
        AccountWalk.click(nick, R.id.update_nick_submit);
        AccountWalk.await("the nickname change", nick::isFinishing);
        assertEquals("Night Owl", Backend.value(Backend.api().getUserInfo()).getName());
        AccountWalk.await("the new nickname", () -> text(info, R.id.user_info_nick_name).equals("Night Owl"));

        // Binding a phone: a number the code refuses, then a code texted to a valid one.
        AccountWalk.click(info, R.id.user_info_mobile);
        BindPhoneActivity bind = AccountWalk.next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_number, "12345");
        AccountWalk.click(bind, R.id.bind_code_chronometer);
        assertTrue(AccountWalk.texts(bind.getWindow().getDecorView()).contains(bind.getString(R.string.bind_phone_number_check)));
        type(bind, R.id.bind_phone_number, "13812345678");
        AccountWalk.click(bind, R.id.bind_code_chronometer);
        AccountWalk.await("the texted code", () -> backend.state.textedCode("13812345678") != null);
        // The server's refusals show as its messages: a wrong code, then the other reader's number.
        type(bind, R.id.bind_code, backend.state.textedCode("13812345678") + "9");
        AccountWalk.click(bind, R.id.bind_submit);
        awaitMessage(bind.presenter.getResultSubject(), "Wrong verification code");
        type(bind, R.id.bind_phone_number, "13900001111");
        AccountWalk.click(bind, R.id.bind_submit);
        awaitMessage(bind.presenter.getResultSubject(), "The phone number is taken");
        type(bind, R.id.bind_phone_number, "13812345678");
        type(bind, R.id.bind_code, backend.state.textedCode("13812345678"));
        AccountWalk.click(bind, R.id.bind_submit);
        AccountWalk.await("the binding", bind::isFinishing);
        assertEquals("13812345678", Backend.value(Backend.api().getUserInfo()).getMobile());
        AccountWalk.await("the bound phone", () -> text(info, R.id.user_info_mobile).equals("138****5678"));
        assertFalse(info.findViewById(R.id.user_info_mobile).isEnabled());

        // The password, by a code texted to the bound phone: then the app starts over signed out.
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_info_change_pass).getVisibility());
        AccountWalk.click(info, R.id.user_info_change_pass);
        ChangePassActivity change = AccountWalk.next(ChangePassActivity.class);
        AccountWalk.await("the masked phone", () -> text(change, R.id.change_phone_number).equals("138****5678"));
        AccountWalk.click(change, R.id.change_code_chronometer);
        AccountWalk.await("the texted code", () -> backend.state.textedCode("13812345678") != null);
        type(change, R.id.change_phone_pass, "owl-pass");
        type(change, R.id.change_code, backend.state.textedCode("13812345678") + "9");
        AccountWalk.click(change, R.id.change_submit);
        awaitMessage(change.presenter.getResultSubject(), "Wrong verification code");
        type(change, R.id.change_code, backend.state.textedCode("13812345678"));
        AccountWalk.click(change, R.id.change_submit);
        Intent home = AccountWalk.awaitStarted(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(change.isFinishing());
        assertFalse(AppProvider.mProviderImpl.userRepository().isLoggedIn());
        assertNotNull(Backend.value(Backend.api().login(new PhoneAuthModel("13812345678", "owl-pass"))).getToken());
        // The new password goes in the request body: the logged request lines (the wrong code, then the right one)
        // do not hold it.
        int resets = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLogger")) {
            if (item.msg.startsWith("--> ") && item.msg.contains("v1/user.resetpass")) {
                resets++;
                assertFalse(item.msg, item.msg.contains("owl-pass"));
            }
        }
        assertEquals(2, resets);
    }
}
