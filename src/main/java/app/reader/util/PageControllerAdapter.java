/*
 * Base callback that gives onVisibilityChanged an empty body, so subclasses need not implement it.
 */
package app.reader.util;

import com.zalratec.core.PageControllerView2;

/**
 * 页面状态处理
 */
public abstract class PageControllerAdapter implements PageControllerView2.Callback {
    public void onVisibilityChanged(boolean visibility) {
    }
}
