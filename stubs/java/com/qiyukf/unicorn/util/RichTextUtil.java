// Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: RichTextUtil, which shows a message's
// rich text (HTML) in a TextView laid out to the given width.
package com.qiyukf.unicorn.util;

import android.text.Html;
import android.widget.TextView;

public class RichTextUtil {
    public static void setText(TextView textView, String content, int width, String sessionId, int flags) {
        textView.setMaxWidth(width);
        textView.setText(Html.fromHtml(content == null ? "" : content));
    }
}
