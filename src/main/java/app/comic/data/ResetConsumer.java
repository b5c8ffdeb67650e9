/*
 * Whatever value arrives, passes a null LoginSession to saveAuthorization through the user
 * repository's factory. The received value is ignored.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import app.layout.LoginSession;
import io.reactivex.functions.Consumer;

public final class ResetConsumer<T> implements Consumer<Object>
{
    public final UserRepository holder;

    @Override
    public final void accept(Object t) {
        ((CacheRepository) this.holder.getFactory().getCache()).saveAuthorization((LoginSession) null);
    }

    public ResetConsumer(UserRepository holder) {
        this.holder = holder;
    }
}
