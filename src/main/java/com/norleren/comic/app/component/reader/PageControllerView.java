/*
 * Reader overlay that slides its toolbar up and its bottom bar down out of view, or back to zero
 * offset. It tracks whether it is shown with a bit field instead of the view's real visibility.
 * onFinishInflate wires the five buttons and the progress seek bar, so it must run before any
 * method that touches them. Clicks on the same view are debounced for 300 ms, then routed to the
 * reader fragment held by the callback. setProgressAndMax feeds the seek bar, and the static
 * accessors expose progress, max and callback for a given instance.
 */
package com.norleren.comic.app.component.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.BookSummary2;
import app.reader.listener.PageSeekBarListener;
import app.text.StringHelper;
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity;
import com.dalnetec.i18n.app.R;

/**
 * Reader overlay with a top toolbar and a bottom bar. Button clicks go to the callback, which
 * onClick casts to app.reader.listener.PageControllerCallback.
 */
public class PageControllerView extends ConstraintLayout implements View.OnClickListener{

    public Toolbar toolbar;
    public View bottomBar,indexView,previousView,nextView,settingView;
    public AppCompatSeekBar progressBar;
    public ImageView brightnessView;

    public PageControllerCallback callback;
    /**
     * visibilityFlags holds the shown state in bit visibleBit, and isShown treats any non-zero
     * value as shown. lastClickId is the id of the last handled click, or 0 for none.
     */
    public int lastClickId, progress, maxProgress, visibilityFlags = 0;
    /**
     * Static and mutable, so it is shared by every instance; changing it changes which bit hide
     * and show2 use.
     */
    public static int visibleBit = 1;

    /**
     * Flipped by each brightness click. After flipping, its value is passed to the callback's
     * setControllerVisible.
     */
    public boolean dayMode = true;

    /**
     * Sets the max before the progress so the seek bar does not clamp the new progress to the old
     * max. For example, going from max 10 to (25, 30) keeps 25, because the max is already 30.
     */
    public void setProgressAndMax(int p,int max) {
        maxProgress = max;
        progress = p;
        progressBar.setMax(maxProgress);
        progressBar.setProgress(p);
    }

    /**
     * Unlike show2, this runs even when already hidden, and restarts the animation from the
     * current offsets. The flag step computes (flags | bit) ^ bit: flags 3 with bit 1 gives 2, so
     * any other set bit keeps isShown true.
     */
    public void hide() {
        // clears the visible bit
        visibilityFlags = visibleBit ^ (visibilityFlags | visibleBit);
        AnimatorSet animatorSet = new AnimatorSet();
        // Offsets use measured heights, so hiding before the first measure animates to 0 and moves
        // nothing.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -toolbar.getMeasuredHeight());
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), bottomBar.getMeasuredHeight());
        animatorSet.playTogether(objectAnimator1,objectAnimator2);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Does nothing while isShown is true, so repeated calls don't restart the animation.
     */
    public void show2() {
        StringHelper.newBuilderFrom("show:").append(visibilityFlags).toString();
        if (!isShown()) {
            visibilityFlags |= visibleBit;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);
            animatorSet.playTogether(objectAnimator1,objectAnimator2);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }
    }

    public PageControllerView(Context context) {
        super(context);
    }

    public PageControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posted 300 ms after each handled click to clear lastClickId, which ends the debounce window.
     */
    public Runnable clickResetTask =
            () -> lastClickId = 0;
    private void setFlag(int f) {
        visibilityFlags = f;
    }

    /**
     * Reports only the controller's own flag and ignores real visibility and ancestors. show2
     * relies on this.
     */
    @Override
    public boolean isShown() {
        return visibilityFlags != 0;
    }

    public static int getProgress(PageControllerView view) {
        return view.progress;
    }

    public static int setProgress(PageControllerView view, int progress) {
        view.progress = progress;
        return progress;
    }

    public static PageControllerCallback getCallback(PageControllerView view) {
        return view.callback;
    }

    public static int getMaxProgress(PageControllerView view) {
        return view.maxProgress;
    }

    /**
     * Every id is expected in the inflated layout. If a clickable one is missing, findViewById
     * returns null and the matching setOnClickListener call throws.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        toolbar = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.reader_controller_bottom_bar);
        indexView = findViewById(R.id.reader_controller_index);
        previousView = findViewById(R.id.reader_controller_previous);
        progressBar = findViewById(R.id.reader_controller_progress);
        nextView = findViewById(R.id.reader_controller_next);
        settingView = findViewById(R.id.reader_controller_setting);
        brightnessView = findViewById(R.id.reader_controller_brightness);
        indexView.setOnClickListener(this);
        previousView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        brightnessView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));
    }

    public void setCallback(PageControllerCallback callback) {
        this.callback = callback;
    }

    public PageControllerCallback getmCallback() {
        return callback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A repeat click on the same view within 300 ms is dropped. For example, next at 0 ms is
        // handled, at 100 ms dropped, and at 350 ms handled again. A click on a different view is
        // handled at once.
        if (lastClickId > 0 && lastClickId == id) return;
        lastClickId = id;
        postDelayed(clickResetTask, 300);
        if(id == R.id.reader_controller_previous){

            if (callback != null) {
                // Any callback other than an app.reader.listener.PageControllerCallback throws ClassCastException
                // here.
                app.reader.listener.PageControllerCallback listener = (app.reader.listener.PageControllerCallback) callback;
                // Acts only when the status layout reports a non-zero status; with status 0 the
                // click is ignored.
                if (listener.fragment.mStatusLayout.getStatus() != 0) {
                    // Asks for the chapter one step back (-1). Null means there is none, and the
                    // user gets the no-previous toast instead.
                    BookSummary2 bookChapter = ComicReaderFragment.getAdjacentChapter(listener.fragment, -1);
                    if (bookChapter != null){
                        ComicReaderFragment.openChapterSimple(listener.fragment, bookChapter);
                    }else{
                        ComicReaderFragment fragment = listener.fragment;
                        ComicReaderFragment.toastFromFragment(fragment, fragment.getString(R.string.reader_no_previous));
                    }
                }

            }
        }else if(id == R.id.reader_controller_index){
            if (callback != null) {
                ComicReaderFragment fragment = ((app.reader.listener.PageControllerCallback) callback).fragment;
                // Opens the book index for this book with request code 1, so the result comes back
                // to the fragment.
                BookIndexActivity.startActivityForBookResult(fragment, ComicReaderFragment.getBookId(fragment), 1);
            }
        }else if(id == R.id.reader_controller_next){
            if (callback != null) {
                ((app.reader.listener.PageControllerCallback) callback).goToNextChapter();
            }
        }else if(id == R.id.reader_controller_setting){
            if (callback != null) {
                // Shows the fragment's reader settings dialog.
                ComicReaderFragment.getSettingDialog(((app.reader.listener.PageControllerCallback) callback).fragment).show();
            }
        }else if(id == R.id.reader_controller_brightness){
            // The icon is chosen before the flip: in day mode the icon becomes ic_reader_day and
            // dayMode turns false.
            if(dayMode){
                brightnessView.setImageResource(R.drawable.ic_reader_day);
            }else {
                brightnessView.setImageResource(R.drawable.ic_reader_night);
            }
            dayMode = !dayMode;
            // Passes the flipped value, so true here means day mode after the toggle.
            if (callback != null) {
                ((app.reader.listener.PageControllerCallback) callback).setControllerVisible(dayMode);
            }
        }
    }
    /**
     * When mode differs from the current value, dayMode becomes true and the night icon is shown;
     * an equal value does nothing. No callback is fired either way.
     */
    public void setDayMode(boolean mode){
        if(dayMode != mode){
            dayMode = true;
            brightnessView.setImageResource(R.drawable.ic_reader_night);
        }
    }
     /**
      * onClick casts implementations to app.reader.listener.PageControllerCallback.
      */
     public interface PageControllerCallback {
    }
}
