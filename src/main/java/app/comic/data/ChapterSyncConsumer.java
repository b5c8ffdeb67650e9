package app.comic.data;

import app.cache.CacheImpl;
import app.layout.UserInfo;
import app.model.BookSubscription;
import io.reactivex.functions.Consumer;

/**
 * An entireBook subscription marks the whole book at position. Otherwise only the listed
 * chapterIds are marked.
 */
public final class ChapterSyncConsumer<T> implements Consumer
{
    public final ReadingRepository holder;

    public final int position;

    @Override
    public void accept(Object t) {
        BookSubscription subscription = (BookSubscription) t;
        if (subscription.entireBook) {
            CacheImpl cache = (CacheImpl) holder.provider.cache;
            // The user id is taken from the current user when accept runs.
            cache.setBookSubscribed(((UserInfo) cache.observeCurrentUser().b()).id, position);
        } else {
            CacheImpl cache = (CacheImpl) holder.provider.cache;
            cache.setChaptersSubscribed(((UserInfo) cache.observeCurrentUser().b()).id, position, subscription.chapterIds);
        }
    }

    public ChapterSyncConsumer(ReadingRepository holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
