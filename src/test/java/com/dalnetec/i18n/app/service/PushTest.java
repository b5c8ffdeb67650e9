package com.dalnetec.i18n.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.injection.AppProvider;
import app.injection.WithBackend;
import app.job.HostJobs;
import com.evernote.android.job.Job;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norleren.comic.app.AccountWalk;
import com.norleren.comic.app.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push token: kept at the start, sent to the server (v1/firebase.upload_id) for a signed-in user, and again when it changes. */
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
}
