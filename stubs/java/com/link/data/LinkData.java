// Stand-in for the deferred deep-link SDK the app names com.link.data.LinkData, which no registry here serves:
// the link the app was installed or opened from, handed to a Callback (null when there is none).
package com.link.data;

import android.net.Uri;

public class LinkData {
    public final Uri uri;

    public LinkData(Uri uri) {
        this.uri = uri;
    }

    public interface Callback {
        void onLinkData(LinkData linkData);
    }
}
