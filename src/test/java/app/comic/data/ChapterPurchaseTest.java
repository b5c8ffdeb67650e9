package app.comic.data;

import static app.injection.Backend.error;
import static app.injection.Backend.settle;
import static app.injection.Backend.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.error.ApiException;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chapter purchase: it costs coins, the local user's balance follows the server's, it is kept in the local database,
 * and it is refused without enough coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPurchaseTest extends WithBackend {
    /** As the reader buys one chapter (ChapterReadPresenter.buildChapterObservable). */
    @Test
    public void buyingAChapterCostsCoinsAndIsKeptLocallyAndIsRefusedWithoutEnoughCoins() {
        UserRepository users = AppProvider.repositories.getUserRepository();
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        User reader = Backend.login("5550001", "secret1");
        settle(books.subscribeChapters(reader.id, 1, new int[] {1004}, 0).test()).assertNoErrors().assertComplete();
        // The local user has the server's balance without being fetched again.
        assertEquals(70, value(users.observeUser().firstOrError()).coin);
        int[] owned = settle(books.observeSubscribedChapterIds(reader.id, 1).take(1).test()).values().get(0);
        assertArrayEquals(new int[] {1004}, owned);

        User poor = Backend.login("5550002", "secret2");
        ApiException refused = (ApiException) error(books.subscribeChapters(poor.id, 1, new int[] {1004}, 0));
        assertEquals(9006, refused.getCode());
        assertEquals("Not enough coins", refused.getMessage());
        assertTrue(users.isLoggedIn());
    }
}
