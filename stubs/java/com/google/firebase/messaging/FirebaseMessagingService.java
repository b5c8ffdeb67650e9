// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs a configured FirebaseApp and
// Google Play services, absent here: FirebaseMessagingService, the service that push messages and new tokens reach. There
// is no push service here, so nothing calls it unless a test does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
