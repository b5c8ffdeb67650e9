package com.norleren.comic.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalnetec.i18n.app.R;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.norleren.comic.app.service.BookDownloadService;
import com.zalratec.view.ReaderActivity;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: the novel screens as a user reaches them: the first start, the novel tab, a book's row there (its
 * detail), and the detail's "read" (the novel reader).
 */
public final class NovelWalk {
    private NovelWalk() {
    }

    /** The first start, the novel tab, then a tap on the row of the book with that name: its detail screen. */
    public static NovelDetailActivity openDetail(String bookName) {
        MainActivity main = AppWalk.firstStart(screen -> { });
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        pager.setCurrentItem(MainActivity.Companion.getTAGS().indexOf("novel"));
        RecyclerView list = main.findViewById(R.id.comic_store_recommends);
        View[] row = new View[1];
        AccountWalk.forgetStarted();
        // The user scrolls down the tab until the book's row shows, and stays: the end of the list, shown meanwhile,
        // loads a page of "you may also like" that lays the rows out again when it arrives.
        do {
            AccountWalk.await("the row of " + bookName, () -> {
                row[0] = rowOf(list, bookName);
                if (row[0] == null) list.scrollBy(0, 200);
                return row[0] != null;
            });
        } while (rowOf(list, bookName) != row[0] || list.hasPendingAdapterUpdates());
        AccountWalk.tap(row[0]);
        return AccountWalk.next(NovelDetailActivity.class);
    }

    /**
     * The detail's "read": the novel reader (its controller, for the user leaving it), with Robolectric handing the reader's bindService the download service's
     * binder, as the system would.
     */
    public static ActivityController<ReaderActivity> read(NovelDetailActivity detail) {
        BookDownloadService service = Robolectric.buildService(BookDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BookDownloadService.class), service.onBind(null));
        AccountWalk.forgetStarted();
        AccountWalk.click(detail, R.id.view_read);
        ActivityController<ReaderActivity> controller =
                Robolectric.buildActivity(ReaderActivity.class, AccountWalk.awaitStarted(ReaderActivity.class)).setup();
        ReaderActivity reader = controller.get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The first open shows the reading guide over the page; the user taps it away.
        View guide = reader.findViewById(R.id.reader_guider_layout);
        if (guide != null) guide.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return controller;
    }

    /** A finger's tap on a place of the reader's page (fractions of its width and height). */
    public static void tapPage(View page, float x, float y) {
        long time = SystemClock.uptimeMillis();
        float px = page.getWidth() * x;
        float py = page.getHeight() * y;
        View root = page.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, px, py, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, px, py, 0));
        frames(root, 800);
    }

    /**
     * The screen's frames for a while: the page turns as it is drawn (BookPageView2 moves its page in computeScroll,
     * which the drawing calls), and Robolectric draws no frames by itself.
     */
    public static void frames(View root, long millis) {
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(screen);
        }
    }

    private static View rowOf(RecyclerView list, String bookName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row the user sees whole.
            if (AccountWalk.texts(child).contains(bookName) && child.isClickable() && child.getTop() >= 0
                    && child.getBottom() <= list.getHeight()) return child;
        }
        return null;
    }
}
