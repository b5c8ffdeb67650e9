/*
 * Page-controller callback for the reader fragment. setControllerVisible animates the fragment's
 * brightness between 0 and a saved index, saving the current brightness before hiding.
 * goToNextChapter looks up the adjacent chapter at offset 1 and opens it, prompts login when its
 * getWordCount() is 1 and the presenter is not VIP, or toasts that there is no next chapter.
 */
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

    public void setControllerVisible(boolean visible) {
        if (!visible) {
            // The saved holder is created only on a hide, as PageInfo(0, 20), so a show must
            // follow at least one hide or getIndex() fails on null.
            if (ComicReaderFragment.getSavedBrightness(fragment) == null) {
                ComicReaderFragment.setSavedBrightness(fragment, new PageInfo(0, 20));
            }
            ComicReaderFragment.getSavedBrightness(fragment).copyFrom(ComicReaderFragment.getBrightness(fragment));
        }
        // Show animates from 0 up to the saved index, hide from the saved index down to 0; with a
        // saved index of 12 that is 0→12 or 12→0.
        int startBrightness = visible ? 0 : ComicReaderFragment.getSavedBrightness(fragment).getIndex();
        int endBrightness = visible ? ComicReaderFragment.getSavedBrightness(fragment).getIndex() : 0;

        ValueAnimator animator = ValueAnimator.ofInt(startBrightness, endBrightness);
        animator.addUpdateListener(valueAnimator -> {
            int brightness = (int) valueAnimator.getAnimatedValue();
            ComicReaderFragment.setBrightness(fragment, brightness);
        });
        animator.start();
    }

    public void goToNextChapter() {
        // Status 0 from the status layout blocks the jump entirely.
        if (fragment.mStatusLayout.getStatus() == 0) {
            return;
        }
        BookSummary2 nextChapter = ComicReaderFragment.getAdjacentChapter(fragment, 1);
        if (nextChapter != null) {
            if (nextChapter.getWordCount() == 1 && !ComicReaderFragment.getPresenter(fragment).isVip()) {
                ComicReaderFragment.promptLogin(fragment);
            } else {
                ComicReaderFragment.openChapterSimple(fragment, nextChapter);
            }
        } else {
            ComicReaderFragment.toastFromFragment(fragment, fragment.getString(R.string.reader_no_next));
        }
    }
}
