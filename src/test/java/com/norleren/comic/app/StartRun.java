package com.norleren.comic.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.dalnetec.i18n.app.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import app.injection.WithBackend;

/**
 * The README's start command (mvn -B test -Dtest=StartRun): starts the backend stand-in and runs the app from
 * its launcher activity, through CommonApp, to MainActivity and each of its tabs, writing a PNG of each screen
 * under target/screens and printing which screens those were. Not part of the test run (its name matches none of
 * surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StartRun extends WithBackend {
    private int count;

    @Test
    public void run() {
        MainActivity main = AppWalk.firstStart(screen -> save(screen, screen.getClass().getSimpleName()));
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            save(main, "MainActivity-" + pager.getAdapter().getPageTitle(i));
        }
    }

    private void save(Activity activity, String name) {
        // Images arrive from the backend on Glide's threads, then on the main looper.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++count, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        System.out.println("screen " + count + ": " + name + " -> " + file);
    }
}
