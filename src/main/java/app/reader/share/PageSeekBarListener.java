/*
 * Links a SeekBar to a PageControllerView2. Every progress change is stored on the controller, and
 * changes made by the user also update the menu's "current/total" indicator. Releasing the thumb
 * sends the book view to the stored page. Both updates reach the activity by casting the
 * controller's callback to AnimatorModeSelector.
 */
package app.reader.share;

import android.widget.SeekBar;

import com.zalratec.core.PageControllerView2;
import com.zalratec.view.ReaderActivity;

import app.reader.listener2.AnimatorModeSelector;

/**
 * 页面进度调整状态处理
 *
 */
public class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final PageControllerView2 pageController;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored even for changes made in code, so onStopTrackingTouch reads the latest position.
        PageControllerView2.setProgress(pageController, progress);
        if(PageControllerView2.getCallback(pageController) != null && fromUser){
            PageControllerView2.Callback callback = PageControllerView2.getCallback(pageController);
            int current = PageControllerView2.getProgress(pageController);
            int max = PageControllerView2.getMax(pageController);
            // Progress is zero-based, so both numbers get +1: progress 4 with max 99 shows
            // "5/100".
            ReaderActivity.getMenuView(((AnimatorModeSelector) callback).activity).setPageIndicator(String.valueOf(current + 1) + "/" + (max + 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(PageControllerView2.getCallback(pageController) != null){
            PageControllerView2.Callback callback = PageControllerView2.getCallback(pageController);
            int current = PageControllerView2.getProgress(pageController);
            PageControllerView2.getMax(pageController);
            // The zero-based progress is passed unchanged as the page index.
            ReaderActivity.getBookView(((AnimatorModeSelector) callback).activity).gotoPage(current);
        }
    }

    public PageSeekBarListener(PageControllerView2 pageControllerView2){
        this.pageController = pageControllerView2;
    }
}
