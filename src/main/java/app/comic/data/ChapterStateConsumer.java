package app.comic.data;

import app.cache.CacheImpl;
import app.layout.UserInfo;
import app.model.BookSubscription;
import io.reactivex.functions.Consumer;

/**
 * Same rule as ChapterSyncConsumer: entireBook marks the whole book, otherwise only
 * subscription.chapterIds.
 */
public final class ChapterStateConsumer<T> implements Consumer
{
    public final ReadingRepository holder;

    public final int position;

    @Override
    public void accept(Object t) {
        BookSubscription subscription = (BookSubscription) t;
        if (subscription.entireBook) {
            CacheImpl cache = (CacheImpl) holder.provider.cache;
            // The user id is read at accept time, not at construction.
            cache.setBookSubscribed(((UserInfo) cache.observeCurrentUser().b()).id, position);
        } else {
            CacheImpl cache = (CacheImpl) holder.provider.cache;
            cache.setChaptersSubscribed(((UserInfo) cache.observeCurrentUser().b()).id, position, subscription.chapterIds);
        }

    }

    public ChapterStateConsumer(ReadingRepository holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
