/*
 * Writes a received BookSubscription into the cache under the current user's id. It chooses
 * between a whole-book call and a per-chapter call, and position is passed as the second argument
 * of both.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import app.layout.UserInfo;
import app.model.BookSubscription;
import io.reactivex.functions.Consumer;

/**
 * Same rule as ChapterSyncConsumer: entireBook marks the whole book, otherwise only
 * subscription.getChapterIds().
 */
public final class ChapterStateConsumer<T> implements Consumer
{
    public final ReadingRepository holder;

    public final int position;

    @Override
    public void accept(Object t) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // BookSubscription.
        BookSubscription subscription = (BookSubscription) t;
        if (subscription.getWholeSubscription()) {
            CacheRepository cache = (CacheRepository) holder.getFactory().getCache();
            // Both branches block on the first current-user emission to get the id before writing,
            // so the calling thread waits until a user is available.
            cache.subscribeBook(((UserInfo) cache.observeCurrentUser().blockingFirst()).getUserId(), position);
        } else {
            CacheRepository cache = (CacheRepository) holder.getFactory().getCache();
            cache.setChaptersSubscribed(((UserInfo) cache.observeCurrentUser().blockingFirst()).getUserId(), position, subscription.getChapterIds());
        }

    }

    public ChapterStateConsumer(ReadingRepository holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
