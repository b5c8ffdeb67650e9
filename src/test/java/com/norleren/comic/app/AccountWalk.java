package com.norleren.comic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountcenter.AccountCenterFragment;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.authorization.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: the account tab and the screens a user reaches from it, walked by clicks: the tab after the first start,
 * the screen a click started, the sign-in screens of the sign-in services' stand-ins (their "Continue" or the back key),
 * and waiting for the backend's answers to arrive on the main looper.
 */
public final class AccountWalk {
    private AccountWalk() {
    }

    /** The first start, then the account tab. */
    public static MainActivity startOnAccountTab() {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ((ViewPager) main.findViewById(R.id.main_home_pager)).setCurrentItem(MainActivity.Companion.getTAGS().indexOf("user"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** The user goes to the store tab and back to the account tab. */
    public static void reselectAccountTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        pager.setCurrentItem(MainActivity.Companion.getTAGS().indexOf("user"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Forgets the screens started so far. */
    public static void forgetStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    public static AccountCenterFragment accountTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountCenterFragment) return (AccountCenterFragment) fragment;
        }
        throw new AssertionError("no account tab");
    }

    /** Clicks a view of the activity and lets the click's work run. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** A finger's tap on the middle of the view (lists take their row clicks from touches). */
    public static void tap(View view) {
        assertNotNull("nothing to tap", view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Waits up to 30 s for the condition, turning the main looper meanwhile (the backend answers on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        if (!TabWalk.waitFor(condition)) throw new AssertionError("timed out waiting for " + what);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the app to start a screen of the class (from any of its screens or the application; the others
     * started meanwhile are passed over) and returns the intent that started it.
     */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " to start", () -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(screenOf(intent))) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The class name of the screen an intent starts: its component, or the activity the manifest resolves it to. */
    public static String screenOf(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        android.content.pm.ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return resolved == null ? null : resolved.activityInfo.name;
    }

    /** The next screen of the class the app starts, built and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        T screen = Robolectric.buildActivity(type, awaitStarted(type)).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return screen;
    }

    /** The sign-in screen a signed-out user gets from a row of the account tab. */
    public static LoginActivity loginFromTab(MainActivity main, int row) {
        click(main, row);
        return next(LoginActivity.class);
    }

    /**
     * Plays the user on a screen the caller started for a result (a sign-in service's own screen): "Continue"
     * (android.R.id.button1) when agree, else the back key; its result goes back to the caller.
     */
    public static void answer(Activity caller, boolean agree) throws ReflectiveOperationException {
        // The screen started last (Robolectric hands back the latest first).
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result from " + caller.getClass().getSimpleName(), started);
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        if (agree) {
            screen.findViewById(android.R.id.button1).performClick();
        } else {
            screen.onBackPressed();
        }
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Signs in from the account tab with the Google stand-in's account; returns once the sign-in screen closed. */
    public static void signInWithGoogle(MainActivity main) throws ReflectiveOperationException {
        LoginActivity login = loginFromTab(main, R.id.account_center_user_info);
        click(login, R.id.sign_in_google);
        answer(login, true);
        await("the sign-in", login::isFinishing);
    }

    /** The texts of the view's TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
