// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs a configured FirebaseApp and
// Google Play services, absent here: FirebaseMessaging. It answers this install's push token, made on first request; no
// push message arrives unless a test hands one to the app's FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "fcm." + UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
