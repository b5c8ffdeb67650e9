package com.norleren.comic.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.injection.Backend;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the main screen's tabs: finds a tab's fragment, waits for the server's answers to reach the screen,
 * and taps list rows the way a finger does (a down and an up at the row's centre).
 */
public final class TabWalk {
    private TabWalk() {
    }

    /** The first fragment of the type, looked up through the child fragment managers too. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Turns the main looper (and lets the backend's and Glide's threads run) until the condition holds, up to 30 s (the machine may be busy). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** The shown texts under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The laid-out row of the holder type showing the text, or null. */
    public static View row(RecyclerView list, Class<?> holderType, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (holderType.isInstance(list.getChildViewHolder(child)) && (text == null || texts(child).contains(text))) return child;
        }
        return null;
    }

    /** Waits for the row, then taps its centre. */
    public static void tapRow(RecyclerView list, Class<?> holderType, String text) {
        waitFor(() -> row(list, holderType, text) != null);
        View row = row(list, holderType, text);
        assertNotNull("no " + holderType.getSimpleName() + " showing " + text + " in " + texts(list), row);
        tapInRow(list, row);
    }

    /** Taps the centre of a view inside the list (a row, or a view in a row): down, a short hold, up. */
    public static void tapInRow(RecyclerView list, View view) {
        pressInRow(list, view, 150);
    }

    /** Presses the centre of a view inside the list long enough for a long click. */
    public static void longPressInRow(RecyclerView list, View view) {
        pressInRow(list, view, 800);
    }

    private static void pressInRow(RecyclerView list, View view, long holdMillis) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list down until it can go no further, letting each page that the end asks for arrive. */
    public static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, list.getHeight());
            settle(300);
            if (!list.canScrollVertically(1)) settle(700);
            if (!list.canScrollVertically(1)) return;
        }
    }

    /** The user's pull on a pull-to-refresh layout: its refresh listener hears it. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
    }

    /** Turns the main looper for about the given time, letting other threads answer meanwhile. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the pending jobs of the tag the way the job library's service does when the system starts it. */
    public static void runJobs(String tag) {
        Set<JobRequest> pending = JobManager.instance().getAllJobRequestsForTag(tag);
        assertFalse(tag + " is not scheduled", pending.isEmpty());
        for (JobRequest request : pending) {
            JobProxy.Common common = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat(tag), request.getJobId());
            JobRequest due = common.getPendingRequest(true, true);
            Backend.value(Single.fromCallable(() -> common.executeJobRequest(due, null)).subscribeOn(Schedulers.io()));
        }
    }

    /** The last activity started since the previous call, of the class (any class for null). */
    public static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (type == null ? !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())
                    : next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        return found;
    }
}
