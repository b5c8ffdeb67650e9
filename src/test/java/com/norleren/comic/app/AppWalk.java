package com.norleren.comic.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.norleren.comic.app.component.splash.SplashActivity;
import com.norleren.comic.app.fiery.SelectChannelActivity;
import com.dalnetec.i18n.app.R;
import java.util.function.Consumer;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: a user's first start of the app in Robolectric, from the launcher icon through the
 * storage permission prompt and the channel choice to the main screen, against the backend stand-in.
 */
final class AppWalk {

    private AppWalk() {
    }

    /** Walks the first start; each screen reached is handed to onScreen. Returns the main screen. */
    static MainActivity firstStart(Consumer<Activity> onScreen) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        onScreen.accept(splash);
        // The user allows the storage permission the splash asks for.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        SelectChannelActivity channel = Robolectric
                .buildActivity(SelectChannelActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        onScreen.accept(channel);
        channel.findViewById(R.id.img_check_boy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        MainActivity main = Robolectric
                .buildActivity(MainActivity.class, shadowOf(channel).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        onScreen.accept(main);
        return main;
    }
}
