// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: ToastUtil, a short toast from a string
// resource, shown once the SDK knows the app's context.
package com.qiyukf.basesdk.common.util;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.api.Unicorn;

public class ToastUtil {
    public static void showToast(int resId) {
        Context context = Unicorn.getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
