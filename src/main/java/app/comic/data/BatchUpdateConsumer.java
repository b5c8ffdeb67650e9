/*
 * On any value it receives, marks a fixed set of chapter ids as subscribed in the cache under the
 * current user's id. The received value itself is never read.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.repository.CacheRepository;
import app.layout.UserInfo;
import io.reactivex.functions.Consumer;

public final class BatchUpdateConsumer<T> implements Consumer<Object>
{
    public final ChapterRemoteSource owner;

    public final int index;

    public final int[] ids;

    @Override
    public final void accept(Object it) {
        CacheApi cacheApi= owner.getFactory().getCache();

        // blockingFirst waits on the calling thread until the current-user stream emits, so
        // running this on a thread that must not block stalls that thread.
        int id = ((UserInfo) ((CacheRepository) cacheApi).observeCurrentUser().blockingFirst()).getUserId();

        int index=this.index;

        int[] ids=this.ids;

        ((CacheRepository) cacheApi).setChaptersSubscribed(id,index,ids);
    }

    public BatchUpdateConsumer(ChapterRemoteSource owner, int index, int[] ids)
    {
        this.owner = owner;
        this.index = index;
        this.ids = ids;
    }
}
