/*
 * Each test reaches the backend that WithBackend starts for the class through the repositories
 * AppProvider supplies, and waits on their Rx chains with Backend's value and error helpers. One
 * test follows a token through sign-in, exchange and refusal once replaced; one counts the
 * chapters of two catalogues; one checks how an error reply is turned into ApiException.
 */
package app.comic.data;

import static app.injection.Backend.error;
import static app.injection.Backend.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import app.cache.repository.CacheRepository;
import app.comic.core.network.ResetTokenMapper;
import app.comic.core.network.ResetTokenResultConsumer;
import app.comic.core.network.TransformExceptionKt;
import app.comic.core.repository.AuthorizationSaveConsumer;
import app.error.ApiException;
import app.injection.AppProvider;
import app.injection.Backend;
import app.injection.WithBackend;
import app.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in tokens and server errors, through the repositories the screens use. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends WithBackend {
    @Test
    public void theSignInTokenGoesWithLaterCallsAndTheExchangedOneReplacesIt() {
        UserRepository users = AppProvider.repositories.getUserRepository();
        User user = Backend.login("5550001", "secret1");
        assertEquals(101, user.id);
        assertEquals(100, user.coin);
        // The cast to CacheRepository exposes getToken, so the test can read the token the sign-in
        // stored in the cache.
        CacheRepository cache = (CacheRepository) users.getFactory().getCache();
        String old = cache.getToken();
        // Getting user 101 back with the first token shows that the token stored at sign-in is
        // sent with later calls.
        assertEquals(101, value(users.fetchUser().firstOrError()).id);

        // The exchange the start runs (SplashActivity): token.change, the new token to the remote, then kept.
        value(Backend.api().resetOldToken(old)
                .doOnSuccess(new ResetTokenResultConsumer(Backend.remote()))
                .map(ResetTokenMapper.INSTANCE)
                .compose(TransformExceptionKt.transformException())
                .doOnSuccess(new AuthorizationSaveConsumer(users)));
        // Read only after the chain has completed, because AuthorizationSaveConsumer stores the
        // exchanged token in its doOnSuccess step.
        String renewed = cache.getToken();
        assertFalse(renewed.isEmpty());
        assertNotEquals(old, renewed);
        assertEquals(101, value(users.fetchUser().firstOrError()).id);

        // The old token is refused as an expired sign-in, and the app then drops its stored sign-in.
        Backend.remote().getProvider().setAccessToken(old);
        ApiException expired = (ApiException) error(users.fetchUser().firstOrError());
        assertEquals(5001, expired.getCode());
        // After the 5001 error, isLoggedIn returns false, so that error path cleared the stored
        // sign-in.
        assertFalse(users.isLoggedIn());
    }

    @Test
    public void theCataloguesTheReadersAskForWithLimitZeroHoldEveryChapter() {
        ReadingRepository books = AppProvider.repositories.getBookshelfRepository();
        // The comic catalogue (v1/book.chapters) and the novel one (v1/book/{id}/simple_chapters), seed.json: 8 and 10.
        assertEquals(8, value(books.getBookCatalog(1, false)).size());
        assertEquals(10, value(books.getSubscriptionList(5, true)).size());
    }

    @Test
    public void aServerErrorArrivesAsTheAppsErrorWithTheServersCodeAndMessage() {
        UserRepository users = AppProvider.repositories.getUserRepository();
        // This test signs no one in, so fetchUser runs without a sign-in and the 401 reply comes
        // back as an ApiException.
        ApiException failure = (ApiException) error(users.fetchUser().firstOrError());
        assertEquals(401, failure.getCode());
        assertEquals("Please sign in", failure.getMessage());
    }
}
