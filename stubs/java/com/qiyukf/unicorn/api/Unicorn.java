// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: Unicorn, its entry point. It keeps the
// user info the app hands it; there is no customer-service server here, so the service page (ServiceSessionActivity) says
// so, naming the user the staff would see.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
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

    /** Opens the customer-service chat page for the current user (none: a guest). */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        appContext = context.getApplicationContext();
        Log.i("Unicorn", "customer service: " + title + " from " + source.uri + (userInfo == null ? "" : " for user " + userInfo.userId));
        Intent intent = new Intent(context, ServiceSessionActivity.class)
                .putExtra(ServiceSessionActivity.EXTRA_TITLE, title)
                .putExtra(ServiceSessionActivity.EXTRA_SOURCE, source.title)
                .putExtra(ServiceSessionActivity.EXTRA_USER_ID, userInfo == null ? null : userInfo.userId)
                .putExtra(ServiceSessionActivity.EXTRA_USER_DATA, userInfo == null ? null : userInfo.data);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The application context, once known. */
    public static Context getContext() {
        return appContext;
    }
}
