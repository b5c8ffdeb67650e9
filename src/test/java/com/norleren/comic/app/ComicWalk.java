package com.norleren.comic.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the comic screens: the user's taps (a finger down and up on a view, the way list rows are tapped),
 * the screen a tap starts, and waiting for the backend's answers to reach the screen.
 */
public final class ComicWalk {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** The main screen of the last walk from the start. */
    public static MainActivity main;

    private ComicWalk() {
    }

    /** The first start, then a tap on the comic named title in the store tab's boutique page: its detail screen. */
    public static Activity openComicFromStore(String title) {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ComicWalk.main = main;
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        pager.setCurrentItem(0, false);
        // The store tab's second page, the boutique.
        ViewPager pages = main.findViewById(R.id.recommend_pager);
        pages.setCurrentItem(1, false);
        idle();
        RecyclerView boutique = pages.findViewById(R.id.boutique_list_view);
        waitFor(() -> boutique.getAdapter() != null && boutique.getAdapter().getItemCount() > 1);
        tap(scrollTo(boutique, title));
        Activity detail = next(main);
        // The user waits for the book to show: its buttons do nothing before the server's book has come.
        waitFor(() -> BookDetailActivity.getBookDetail((BookDetailActivity) detail) != null);
        return detail;
    }

    /** Scrolls list until a TextView showing text is on the screen and on top there; returns it. */
    public static TextView scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < 30; i++) {
            for (TextView found : textViews(list)) {
                if (found.getText().toString().trim().equals(text) && onTop(found)) return found;
            }
            list.scrollBy(0, list.getHeight() / 3);
            idle();
        }
        throw new AssertionError("no " + text + " on the screen");
    }

    /** Whether a tap at the middle of view reaches it: the view taking the touch there is it, holds it or lies in it. */
    public static boolean onTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + Math.min(view.getHeight() / 2, 20);
        if (!view.isShown() || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) return false;
        View hit = topAt(root, x, y);
        for (View up = hit; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == view) return true;
        }
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == hit) return true;
        }
        return false;
    }

    private static View topAt(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = topAt(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
            // A layer that takes no touch lets it through to what lies below.
            boolean takesTouch = v.isClickable() || v instanceof RecyclerView || v instanceof ViewPager
                    || v instanceof androidx.core.widget.NestedScrollView;
            return takesTouch ? v : null;
        }
        return v.isClickable() ? v : null;
    }

    /** A finger down and up at the middle of view, through the window as a user's tap arrives. */
    public static void tap(View view) {
        if (!onTop(view)) throw new AssertionError("not on the screen: " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + Math.min(view.getHeight() / 2f, 20);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** The screen started last (from a tap on from), created and shown; those started before it are passed over. */
    public static Activity next(Activity from) {
        Intent intent = null;
        // Robolectric hands the started screens back newest first.
        for (Intent started = shadowOf(from).getNextStartedActivity(); started != null; started = shadowOf(from).getNextStartedActivity()) {
            // The permission prompts the system shows are passed over.
            if (intent == null && !"org.robolectric.permissioncontroller".equals(started.getPackage())) intent = started;
        }
        if (intent == null) throw new AssertionError("no screen started from " + from);
        System.out.println("started: " + intent + " " + intent.getExtras());
        return start(intent);
    }

    /** The screen the intent names (or, for an in-app link, resolves to), created and shown. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screenOf(intent));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen (activity class name) an intent opens: the one it names, or for an in-app link the one the manifest gives. */
    public static String screenOf(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The user leaves the screen: it is paused, stopped and destroyed. */
    public static void leave(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity);
        controller.pause();
        idle();
        controller.stop().destroy();
        idle();
    }

    /** Turns the main looper and gives the backend's threads time, until done or 30 s passed. */
    public static void waitFor(BooleanSupplier done) {
        if (!TabWalk.waitFor(done)) throw new AssertionError("gave up waiting");
    }

    /** Real time passing (for the taps a button takes only once in a while). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The latest dialog shown, or null. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first TextView under view whose text is text. */
    public static TextView textView(View view, String text) {
        for (TextView found : textViews(view)) {
            if (found.getText().toString().trim().equals(text)) return found;
        }
        return null;
    }

    public static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView found : textViews(view)) if (found.isShown()) texts.add(found.getText().toString());
        return texts;
    }

    /** Scrolls the screen's scroll view until view is on the screen. */
    public static void scrollInto(androidx.core.widget.NestedScrollView scroll, View view) {
        for (int i = 0; i < 30 && !onTop(view); i++) {
            scroll.scrollBy(0, scroll.getHeight() / 3);
            idle();
        }
    }

    /** Lays a list out as tall as all its rows, so that each row is bound and can be tapped. */
    public static void showAllRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
    }

    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
