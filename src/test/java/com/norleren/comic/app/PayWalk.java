package com.norleren.comic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.injection.Backend;
import com.dalnetec.i18n.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the recharge, welfare and web screens: the first start, a sign-in, the account tab; the screen a tap
 * starts, as the manifest resolves its intent; waiting while the main looper turns.
 */
public final class PayWalk {
    private PayWalk() {
    }

    /** The first start, a sign-in (the steps of the app's sign-ins), then the account tab. */
    public static MainActivity accountTab(String mobile, String password) {
        MainActivity main = AppWalk.firstStart(screen -> { });
        Backend.login(mobile, password);
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        pager.setCurrentItem(3);
        idle(1000);
        return main;
    }

    /** The intent the screen (or the app, for a context's start) started last. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The screen that intent opens, as the manifest resolves it, created and shown. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        return controller(intent, expected).get();
    }

    /** Asserts that the manifest resolves the intent to that screen. */
    public static void resolves(Intent intent, Class<? extends Activity> expected) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for " + intent, info);
        assertEquals(expected.getName(), info.activityInfo.name);
    }

    /** The same, with its controller, to take the screen through pauses and returns. */
    public static <T extends Activity> ActivityController<T> controller(Intent intent, Class<T> expected) {
        resolves(intent, expected);
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        idle(300);
        return screen;
    }

    /** The screen the last start of from opens. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(started(from), expected);
    }

    /** Turns the main looper for about that many milliseconds, letting the backend's threads answer. */
    public static void idle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits up to 30 s for the condition, turning the main looper meanwhile. */
    public static void until(String what, BooleanSupplier condition) {
        if (!TabWalk.waitFor(condition)) fail("timed out waiting for " + what);
    }

    /** A finger's tap on the list's row, as item-touch listeners see it. */
    public static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    /** A tap on the list row that holds the view: its click listener, else a finger's tap on its list. */
    public static void tapRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            if (row.hasOnClickListeners()) break;
            row = (View) row.getParent();
        }
        if (row.hasOnClickListeners()) {
            row.performClick();
            idle(100);
        } else {
            tap((RecyclerView) row.getParent(), row);
        }
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The view under root showing that text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
