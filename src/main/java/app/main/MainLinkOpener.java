/*
 * Turns received link data into a VIEW intent for its URI and starts it inside this app.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;

import com.norleren.comic.app.MainActivity;
import com.link.data.LinkData;

public final class MainLinkOpener implements LinkData.Callback {

    public final MainActivity activity;

    public MainLinkOpener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkData(LinkData linkData) {
        // No link data means there is nothing to open, so the call does nothing.
        if (linkData == null) {
            return;
        }
        Uri uri = linkData.uri;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricting the intent to this package with the BROWSABLE and DEFAULT categories
            // keeps the URI from resolving to another app's activity.
            intent.setPackage(activity.getPackageName())
                    .addCategory("android.intent.category.BROWSABLE")
                    .addCategory("android.intent.category.DEFAULT");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
