/*
 * Persists a received login session as the stored authorization in the cache, reaching the cache
 * through the login repository's factory.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.repository.CacheRepository;
import app.layout.LoginSession;
import io.reactivex.functions.Consumer;

public final class RecordSaveConsumer<T> implements Consumer
{
    public final LoginRepository owner;

    @Override
    public void accept(Object t) {
        // Any value other than a LoginSession throws ClassCastException here.
        LoginSession session = (LoginSession) t;
        CacheApi cache = owner.getFactory().getCache();

        ((CacheRepository) cache).saveAuthorization(session);
    }

    public RecordSaveConsumer(LoginRepository owner) {
        this.owner = owner;
    }
}
