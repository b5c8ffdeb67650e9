/*
 * Receives a Disposable and ignores it apart from the cast. Each call writes the fixed enabled
 * flag for bookId into the cache's comment-like state.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ModeChangeConsumer<T> implements Consumer
{
    public final CommentRepositoryImpl owner;

    public final int bookId;

    /**
     * bookId and enabled are fixed at construction, so every accept writes the same pair.
     */
    public final boolean enabled;

    @Override
    public void accept(Object t) {
        Disposable subscription = (Disposable) t;
        CacheApi cache = owner.getFactory().getCache();
        cache.setCommentLike(bookId, enabled);
    }

    public ModeChangeConsumer(CommentRepositoryImpl owner, int bookId, boolean enabled) {
        this.owner = owner;
        this.bookId = bookId;
        this.enabled = enabled;
    }
}
