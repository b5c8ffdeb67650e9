/*
 * Wraps a PopupWindow that closes on outside touches and shows it, sized to its content, just
 * below an anchor view and aligned to its right. Content-view lookups are cached by id, so setting
 * listeners again does not search the view tree again.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

//弹窗辅助类
public class PopupHelper {
    public SparseArray<View> viewCache = new SparseArray<>();
    public PopupWindow popupWindow;

    public PopupHelper(Context context, PopupConfig config) {
        popupWindow = new PopupWindow(context);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, here a transparent one, is what lets outside touches dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showBelow(View anchor) {
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        int sdkInt = Build.VERSION.SDK_INT;
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.RIGHT);
    }

    public void setViewClickListener(int layoutId, View.OnClickListener clickListener) {
        View view = viewCache.get(layoutId);
        if (view == null) {
            // A content view must already be set on popupWindow; an id not found in it is cached
            // as null and is looked up again next time.
            view = popupWindow.getContentView().findViewById(layoutId);
            viewCache.put(layoutId, view);
        }
        view.setOnClickListener(clickListener);
    }

}
