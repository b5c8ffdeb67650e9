// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: ImageLoaderListener, told when an image
// asked of the UnicornImageLoader is ready or failed.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
