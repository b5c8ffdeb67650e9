/*
 * Loads the store tab's banners and recommendations for section 3 twice: first with the backend
 * running, then after stopping it. On the miss, each stream emits twice, the cached state and then
 * the fetched lists, so values() holds two lists. On the hit, it emits once, from the cache. The
 * helpers reduce the lists to ids and names so they can be compared in order.
 */
package app.comic.data;

import static app.injection.Backend.settle;
import static org.junit.Assert.assertEquals;

import app.injection.AppProvider;
import app.injection.WithBackend;
import app.model.Banner;
import app.model.RecommendSection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store tab's banners and recommendations: fetched and kept on a cache miss, served from the cache on a hit. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabCacheTest extends WithBackend {
    @Test
    public void storeTabComesFromTheServerOnAMissAndFromTheCacheOnAHitWithTheServerGone() {
        CachedHomeRepository store = AppProvider.repositories.getBookstoreRepository();
        List<List<Banner>> banners = settle(store.loadBanners(3).test()).assertNoErrors().values();
        List<List<RecommendSection>> sections = settle(store.loadRecommends(3).test()).assertNoErrors().values();
        // On the miss the first banner emission is empty and the second holds banners 1 and 2, so
        // only the fetched value has content.
        assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList(1, 2)), Arrays.asList(bannerIds(banners.get(0)), bannerIds(banners.get(1))));
        assertEquals(Arrays.asList("Popular now", "New arrivals", "Editors' picks"), names(sections.get(1)));

        // With the backend stopped, every later value must come from what the first loads stored,
        // and a failed request would trip assertNoErrors.
        backend.stop();
        banners = settle(store.loadBanners(3).test()).assertNoErrors().values();
        sections = settle(store.loadRecommends(3).test()).assertNoErrors().values();
        // Exactly one emission shows that a hit serves the cache without a second value.
        assertEquals(1, banners.size());
        assertEquals(Arrays.asList(1, 2), bannerIds(banners.get(0)));
        assertEquals(1, sections.size());
        assertEquals(Arrays.asList("Popular now", "New arrivals", "Editors' picks"), names(sections.get(0)));
        // The cached first section still holds its 3 books, so whole sections are kept, not only
        // their names.
        assertEquals(3, sections.get(0).get(0).getBooks().size());
    }

    /**
     * Keeps the banners' order, so assertEquals compares the ordered id lists.
     */
    private static List<Integer> bannerIds(List<Banner> banners) {
        List<Integer> ids = new ArrayList<>();
        for (Banner banner : banners) ids.add(banner.getId());
        return ids;
    }

    private static List<String> names(List<RecommendSection> sections) {
        List<String> names = new ArrayList<>();
        for (RecommendSection section : sections) names.add(section.getName());
        return names;
    }
}
