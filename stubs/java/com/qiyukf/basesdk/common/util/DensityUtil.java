// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: DensityUtil, dp to pixels on this screen.
package com.qiyukf.basesdk.common.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
