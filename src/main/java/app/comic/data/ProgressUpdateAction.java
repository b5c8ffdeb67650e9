/*
 * When run, writes a chapter-subscription record to the cache for bookId and sourceId from the
 * given chapter ids.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import io.reactivex.functions.Action;

public final class ProgressUpdateAction implements Action
{
    public final ReadingRepository holder;

    public final int[] chapterIds;
    public final int bookId;
    public final int sourceId;

    @Override
    public final void run() {
        // Special case: an array holding exactly the single value 1 is stored as {0}. For example,
        // {1} becomes {0}, while {1, 2}, {3} or an empty array pass through unchanged. A null
        // array throws NullPointerException on length.
        if (this.chapterIds.length == 1 && this.chapterIds[0] ==1) {
            ((CacheRepository) this.holder.getFactory().getCache())
                    .setChaptersSubscribed(this.bookId, this.sourceId, new int[]{0});
        } else {
            ((CacheRepository) this.holder.getFactory().getCache())
                    .setChaptersSubscribed(this.bookId, this.sourceId, this.chapterIds);
        }
    }

    public ProgressUpdateAction(ReadingRepository holder, int[] chapterIds, int bookId, int sourceId) {
        this.holder = holder;
        this.chapterIds = chapterIds;
        this.bookId = bookId;
        this.sourceId = sourceId;
    }
}
