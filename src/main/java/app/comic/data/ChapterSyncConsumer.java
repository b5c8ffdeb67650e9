/*
 * Stores a received BookSubscription in the cache for the current user, with logic identical to
 * ChapterStateConsumer. Position is the second argument of both cache calls.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import app.layout.UserInfo;
import app.model.BookSubscription;
import io.reactivex.functions.Consumer;

public final class ChapterSyncConsumer<T> implements Consumer
{
    public final ReadingRepository holder;

    public final int position;

    @Override
    public void accept(Object t) {
        // A value that is not a BookSubscription throws ClassCastException here.
        BookSubscription subscription = (BookSubscription) t;
        if (subscription.getWholeSubscription()) {
            CacheRepository cache = (CacheRepository) holder.getFactory().getCache();
            // blockingFirst holds the calling thread until the current-user stream emits, in
            // either branch.
            cache.subscribeBook(((UserInfo) cache.observeCurrentUser().blockingFirst()).getUserId(), position);
        } else {
            CacheRepository cache = (CacheRepository) holder.getFactory().getCache();
            cache.setChaptersSubscribed(((UserInfo) cache.observeCurrentUser().blockingFirst()).getUserId(), position, subscription.getChapterIds());
        }
    }

    public ChapterSyncConsumer(ReadingRepository holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
