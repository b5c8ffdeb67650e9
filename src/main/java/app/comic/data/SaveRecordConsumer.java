/*
 * Saves a received login session as the cached authorization through the user repository's
 * factory. The effect matches RecordSaveConsumer, with a different owner type.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import app.layout.LoginSession;
import io.reactivex.functions.Consumer;

public final class SaveRecordConsumer<T> implements Consumer
{
    public final UserRepository holder;

    @Override
    public void accept(Object t) {
        // A value that is not a LoginSession throws ClassCastException at this cast.
        LoginSession session = (LoginSession) t;
        ((CacheRepository) holder.getFactory().getCache()).saveAuthorization(session);
    }

    public SaveRecordConsumer(UserRepository holder) {
        this.holder = holder;
    }
}
