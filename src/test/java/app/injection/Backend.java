package app.injection;

import app.comic.data.LoginRepository;
import app.data.mapper.AuthorizationResultMapper;
import app.data.mapper.ComicRepository;
import app.data.mapper.GoogleLoginFlow;
import app.layout.LoginSession;
import app.model.User;
import com.norleren.comic.remote.api.ApiService;
import com.norleren.comic.remote.model.PhoneAuthModel;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;

/**
 * Test helper: starts the backend stand-in where CommonApp's configuration points the app (cfg.baseUrl), runs Rx
 * chains to their end while the main looper turns, and signs in the way the app's SNS sign-ins do.
 */
public final class Backend {
    private Backend() {
    }

    /** Starts the stand-in; call before the test's application starts (in @BeforeClass). */
    public static BackendServer start() throws IOException {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("cfg.baseUrl", backend.baseUrl());
        return backend;
    }

    public static ComicRepository remote() {
        return (ComicRepository) AppProvider.repositories.getDataComponent().getRemote();
    }

    public static ApiService api() {
        return remote().getProvider().getApiService();
    }

    /** Waits up to 30 s for the chain to end, running what it posts to the main thread meanwhile. */
    public static <T> TestObserver<T> settle(TestObserver<T> observer) {
        long end = System.currentTimeMillis() + 30_000;
        while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        observer.assertTerminated();
        return observer;
    }

    public static <T> T value(Single<T> single) {
        TestObserver<T> observer = settle(single.test());
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    public static Throwable error(Single<?> single) {
        return settle(single.test()).assertNoValues().errors().get(0);
    }

    public static Throwable error(Completable completable) {
        return settle(completable.test()).errors().get(0);
    }

    /** Phone sign-in, then the steps of ComicRepository's SNS sign-ins and LoginRepository.loginUser. */
    /** A list of the stand-in's state (its "books" or "users"), for a case that needs more of them than the seed has. */
    @SuppressWarnings("unchecked")
    public static java.util.List<java.util.Map<String, Object>> stateList(BackendServer backend, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = stubs.backend.BackendState.class.getDeclaredField(name);
        field.setAccessible(true);
        return (java.util.List<java.util.Map<String, Object>>) field.get(backend.state);
    }

    /** Adds a user like the seed's first, with these fields (id, mobile, password, coin, ...), to the stand-in's users. */
    public static void addUser(BackendServer backend, java.util.Map<String, Object> fields) throws ReflectiveOperationException {
        java.util.Map<String, Object> user = new java.util.HashMap<>(stateList(backend, "users").get(0));
        user.putAll(fields);
        stateList(backend, "users").add(user);
    }

    public static User login(String mobile, String password) {
        ComicRepository remote = remote();
        Single<LoginSession> session = api().login(new PhoneAuthModel(mobile, password))
                .flatMap(new GoogleLoginFlow(remote))
                .map(model -> (LoginSession) AuthorizationResultMapper.INSTANCE.apply(model));
        LoginRepository auth = AppProvider.repositories.getAuthRepository();
        return value(auth.loginUser(session));
    }
}
