package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.CacheImpl;
import i.b.b.c_2;
import io.reactivex.functions.Consumer;

/**
 * The emitted value is only cast. setCommentLike uses the bookId and flag fixed at construction.
 */
public final class ModeChangeConsumer<T> implements Consumer
{
    public final CommentRepositoryImpl owner;

    public final int bookId;

    public final boolean enabled;

    @Override
    public void accept(Object t) {
        c_2 subscription = (c_2) t;
        CacheApi cache = owner.provider.cache;
        ((CacheImpl) cache).setCommentLike(bookId, enabled);
    }

    public ModeChangeConsumer(CommentRepositoryImpl owner, int bookId, boolean enabled) {
        this.owner = owner;
        this.bookId = bookId;
        this.enabled = enabled;
    }
}
