/*
 * An RxJava consumer that writes reading data into the cache of a ReadingRepository for itemId,
 * with kind choosing the write: 0 refreshes the local time, 1 saves the chapter list data as the
 * catalog, and 2 stores the list's total as the chapter count. Kind 0 ignores the emitted value,
 * while kinds 1 and 2 require a ChapterList.
 */
package unnamed;

import app.cache.repository.CacheRepository;
import app.comic.data.ReadingRepository;
import app.layout.ChapterList;
import io.reactivex.functions.Consumer;

public final class PageResultConsumer<T> implements Consumer {
    public final int kind;
    public final int itemId;
    public final Object target;

    @Override
    public final void accept(Object chapterList) {
        switch (this.kind) {
            case 0:
                ((CacheRepository) ((ReadingRepository) this.target).getFactory().getCache()).updateLocalTime(this.itemId);
                return;
            case 1:
                ((CacheRepository) ((ReadingRepository) this.target).getFactory().getCache()).saveCatalog(this.itemId, ((ChapterList) chapterList).getData());
                return;
            case 2:
                ((CacheRepository) ((ReadingRepository) this.target).getFactory().getCache()).updateChapterCount(this.itemId, ((ChapterList) chapterList).getTotal());
                return;
            default:
                // Unknown kinds throw a NullPointerException through throw null.
                throw null;
        }
    }

    public PageResultConsumer(int kind, int itemId, Object target) {
        this.kind = kind;
        this.itemId = itemId;
        this.target = target;
    }
}
