package com.dalnetec.i18n.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.injection.AppProvider;
import app.injection.WithBackend;
import app.job.HostJobs;
import com.evernote.android.job.Job;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.component.splash.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The push token: kept at the start, sent to the server (v1/firebase.upload_id) for a signed-in user, and again when it changes;
 * a notification's tap opens the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class PushTest extends WithBackend {

    @Test
    public void theTokenReachesTheServerOnceSignedInAndAfterItChanges() throws Exception {
        MainActivity main = AccountWalk.startOnAccountTab();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Context app = RuntimeEnvironment.getApplication();
        AccountWalk.await("the kept token", () -> token.equals(app.getSharedPreferences("option_setting", Context.MODE_PRIVATE).getString("fcm_token", null)));
        // Signed out, the registration job has nobody to register for.
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("PushRegisterJob"));

        AccountWalk.signInWithGoogle(main);
        int userId = AppProvider.mProviderImpl.userRepository().getUserId();
        assertNull(backend.state.pushIdOf(userId));
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("PushRegisterJob"));
        assertEquals(token, backend.state.pushIdOf(userId));

        // The push service hands the app a new token.
        Robolectric.buildService(FCMService.class).create().get().onNewToken("fcm.renewed");
        assertEquals(List.of(Job.Result.SUCCESS), HostJobs.run("PushRegisterJob"));
        assertEquals("fcm.renewed", backend.state.pushIdOf(userId));
    }

    /** A notification's tap: a click_action the app does not know, or none, opens the app from its launcher entry, a known one its screen. */
    @Test
    public void aNotificationWithAnUnknownClickActionOpensTheApp() throws Exception {
        AccountWalk.startOnAccountTab();
        AccountWalk.forgetStarted();
        assertEquals(SplashActivity.class.getName(), tapNotification("elritix.intent.action.NEW_EVENT"));
        assertEquals(SplashActivity.class.getName(), tapNotification(null));
        assertEquals(MainActivity.class.getName(), tapNotification("open.page.HOME"));
    }

    /** The push service hands the app a notification with the click action, and the user taps it: the screen it opens. */
    private static String tapNotification(String clickAction) throws Exception {
        Bundle message = new Bundle();
        message.putString("notification.title", "New chapters");
        message.putString("notification.body", "Sky Harbor has a new chapter");
        message.putString("notification.click_action", clickAction);
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        notifications.cancelAll(); // the tapped notification goes (auto-cancel)
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened for " + clickAction, opened);
        return AccountWalk.screenOf(opened);
    }
}
