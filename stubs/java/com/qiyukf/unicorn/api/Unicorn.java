// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: Unicorn, its entry point. It keeps the
// user info the app hands it; there is no customer-service server here, so opening the service page only logs.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {
    private static YSFUserInfo userInfo;
    static Context appContext;
    private static UnicornImageLoader imageLoader;

    /** Starts the SDK: with no customer-service server here, it only keeps the context and the image loader. */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader loader) {
        appContext = context.getApplicationContext();
        imageLoader = loader;
        return true;
    }

    /** Drops the current user's identity. */
    public static void logout() {
        userInfo = null;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /** Opens the customer-service chat; with no service here it logs the request. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        appContext = context.getApplicationContext();
        Log.i("Unicorn", "customer service not available here: " + title + " from " + source.uri
                + (userInfo == null ? "" : " for user " + userInfo.userId));
    }

    /** The application context, once known. */
    public static Context getContext() {
        return appContext;
    }
}
