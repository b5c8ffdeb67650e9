// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which cannot run here without a Facebook app id and
// server: Validate, its checks of the app's setup.
package com.facebook.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

public final class Validate {
    /** Throws when the app's manifest does not ask for the INTERNET permission. */
    public static void hasInternetPermissions(Context context) {
        String[] requested = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: treated as no permission
        }
        if (requested == null || !Arrays.asList(requested).contains(Manifest.permission.INTERNET)) {
            throw new IllegalStateException("No internet permissions granted for the app, please add "
                    + "<uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.");
        }
    }
}
