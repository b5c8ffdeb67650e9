package app.reader.listener;

import android.animation.ValueAnimator;

import app.model.BookSummary2;

import com.norleren.comic.app.component.reader.ComicReaderFragment;
import com.norleren.comic.app.component.reader.PageControllerView;
import com.dalnetec.i18n.app.R;

public class PageControllerCallback implements PageControllerView.PageControllerCallback {
    public final ComicReaderFragment fragment;

    public PageControllerCallback(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hiding stores the current brightness first, so showing can animate back to it.
     */
    public void setControllerVisible(boolean visible) {
        if (!visible) {
            if (fragment.savedBrightness == null) {
                fragment.savedBrightness = new BrightnessState(0, 20);
            }
            fragment.savedBrightness.update(fragment.brightness);
        }
        // Hide animates from the stored value down to 0; show animates from 0 up to it.
        int startBrightness = visible ? 0 : fragment.savedBrightness.value;
        int endBrightness = visible ? fragment.savedBrightness.value : 0;

        ValueAnimator animator = ValueAnimator.ofInt(startBrightness, endBrightness);
        animator.addUpdateListener(valueAnimator -> {
            int brightness = (int) valueAnimator.getAnimatedValue();
            fragment.setBrightness(brightness);
        });
        animator.start();
    }

    public void goToNextChapter() {
        // Does nothing while the status layout reports 0.
        if (fragment.mStatusLayout.getStatus() == 0) {
            return;
        }
        BookSummary2 nextChapter = fragment.getAdjacentChapter(1);
        if (nextChapter != null) {
            // A next chapter with wordCount 1 opens only for VIP; other users get the login
            // prompt.
            if (nextChapter.wordCount == 1 && !fragment.presenter.isVip()) {
                fragment.promptLogin();
            } else {
                fragment.openChapterSimple(nextChapter);
            }
        } else {
            // A null from getAdjacentChapter(1) means there is no next chapter.
            fragment.toastFromFragment(fragment.getString(R.string.reader_no_next));
        }
    }
}
