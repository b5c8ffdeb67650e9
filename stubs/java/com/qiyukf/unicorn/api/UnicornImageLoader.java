// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: UnicornImageLoader, the image loader the
// app lends the SDK for its chat pictures.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
