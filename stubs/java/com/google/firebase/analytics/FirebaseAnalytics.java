// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves: there
// is no analytics server here, so each logged event goes to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }

    public static class Event {
        public static final String ADD_TO_WISHLIST = "add_to_wishlist";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";
    }
}
