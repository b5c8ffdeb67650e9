package com.norleren.comic.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dalnetec.i18n.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the downloads, search, genre and ranking screens: taps the way a finger does, starts the screen an
 * activity asked for (resolving the in-app NAVIGATION links through the manifest), and waits for what the backend
 * stand-in's answers bring.
 */
public final class ListsWalk {
    private ListsWalk() {
    }

    /** The first start, then the main screen's tab (0 the comic store, 1 the novel store, 3 the account). */
    public static MainActivity startOnTab(int index) {
        MainActivity main = AppWalk.firstStart(screen -> { });
        tab(main, index);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Shows the main screen's tab at once. */
    public static void tab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.main_home_pager)).setCurrentItem(index, false);
        idle(1000);
    }

    /** Lets the main looper run for about ms milliseconds of real time (the network answers on other threads). */
    public static void idle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits up to 30 s for the condition, running the main looper meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        await(() -> what, condition);
    }

    /** The same, with a description that tells what was there instead. */
    public static void await(java.util.function.Supplier<String> what, BooleanSupplier condition) {
        if (!TabWalk.waitFor(condition)) throw new AssertionError("timed out waiting for " + what.get());
    }

    /** A tap in the middle of the view, through the activity's touch dispatch. */
    public static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** The next screen the activity (or, for a link the application context opens, the application) started. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that was asked for, as the system would: an implicit intent goes where the manifest sends it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
            idle(1000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown text view with this id and text under the view. */
    public static TextView text(View view, int id, String text) {
        if (view instanceof TextView && view.getId() == id && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the text views with this id under the view, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view instanceof TextView && view.getId() == id && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
