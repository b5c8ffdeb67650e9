// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs a configured FirebaseApp and
// Google Play services, absent here: FirebaseMessaging. There is no push service here, so asking for a token fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("no push service here"));
    }
}
