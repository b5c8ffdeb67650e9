/*
 * Seek bar listener for the page controller: each progress change is stored in the controller
 * view, and both user drags and the end of a drag scroll the reader's RecyclerView to the stored
 * position.
 */
package app.reader.listener;

import android.widget.SeekBar;

import com.norleren.comic.app.component.reader.PageControllerView;

public class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PageControllerView view;

    public PageSeekBarListener(PageControllerView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PageControllerView.setProgress(view, progress);
        // Programmatic progress changes only update the stored progress; scrolling needs both a
        // callback and a user-driven change.
        if (PageControllerView.getCallback(view) != null && fromUser) {
            // The callback is cast to this package's PageControllerCallback to reach its fragment,
            // so any other implementation throws ClassCastException.
            PageControllerView.PageControllerCallback callback = PageControllerView.getCallback(view);
            int position = PageControllerView.getProgress(view);
            PageControllerView.getMaxProgress(view);
            ((PageControllerCallback) callback).fragment.mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PageControllerView.getCallback(view) != null) {
            PageControllerView.PageControllerCallback callback = PageControllerView.getCallback(view);
            int position = PageControllerView.getProgress(view);
            PageControllerView.getMaxProgress(view);
            ((PageControllerCallback) callback).fragment.mRecyclerView.scrollToPosition(position);
        }
    }
}
