/*
 * Drives a first launch through AppWalk.firstStart and checks that the screens come in the order
 * splash, channel choice, main. It then moves the main pager through its four pages and gathers
 * the class of every fragment the activity's own fragment manager holds. Last, it goes back to the
 * first page and polls the recommend pager's texts until the server's entries appear. collectTexts
 * reads every TextView in a view tree, hidden ones included.
 */
package com.norleren.comic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import accountcenter.AccountCenterFragment;
import app.fiery.bookshelf.BookshelfFragment;
import app.home.store.NovelStoreFragment;
import app.melroria.RecommendFragment;
import com.dalnetec.i18n.app.R;
import com.google.android.material.tabs.TabLayout;
import com.norleren.comic.app.component.splash.SplashActivity;
import com.norleren.comic.app.fiery.SelectChannelActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import app.injection.WithBackend;

/**
 * The start: from the launcher on a first run to the channel choice, then MainActivity with its four tabs, the store
 * tab showing what the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StartTest extends WithBackend {
    @Test
    public void firstStartChoosesAChannelThenShowsTheFourTabs() {
        // The callback appends each screen as the walk reaches it, so the equality check below
        // tests order as well as membership.
        List<Class<?>> screens = new ArrayList<>();
        MainActivity main = AppWalk.firstStart((Activity screen) -> screens.add(screen.getClass()));
        assertEquals(List.of(SplashActivity.class, SelectChannelActivity.class, MainActivity.class), screens);

        // The pager and tab bar are separate views: the tab count proves the bar, while paging
        // goes through the pager.
        ViewPager pager = main.findViewById(R.id.main_home_pager);
        TabLayout tabs = main.findViewById(R.id.main_home_navigation_2);
        assertEquals(4, tabs.getTabCount());
        Set<Class<?>> shown = new HashSet<>();
        // A set is used because fragments the pager keeps are listed again on later pages; the
        // duplicates collapse.
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            // Idling one second lets the pager's fragment transactions run before the fragments
            // are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Only the top-level fragment manager is read, so fragments nested in child managers
            // are not gathered here.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) shown.add(fragment.getClass());
        }
        // containsAll rather than equality, so other fragments held by the activity do not fail
        // the test.
        assertTrue(shown.containsAll(List.of(RecommendFragment.class, NovelStoreFragment.class,
                BookshelfFragment.class, AccountCenterFragment.class)));

        // The store tab shows the server's navigation entries and recommendation sections (seed.json).
        pager.setCurrentItem(0);
        List<String> expected = List.of("Rankings", "Popular", "Popular now", "Sky Harbor");
        List<String> texts = new ArrayList<>();
        // The list is cleared and rebuilt each round so texts from an earlier layout cannot count;
        // the loop stops on a match or after 30 seconds of wall time.
        for (long end = System.currentTimeMillis() + 30_000; !texts.containsAll(expected) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(main.findViewById(R.id.recommend_pager), texts);
        }
        // The collected texts are the failure message, so a timeout shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(expected));
    }

    /**
     * Depth-first and in child order; a TextView is not a ViewGroup, so recursion ends at each
     * text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
