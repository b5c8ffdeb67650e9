/*
 * Builds a Single of a chapter's detail, choosing between a locally stored JSON copy and the
 * network. The cached copy is read from the book's chapter store and parsed with Moshi when call
 * runs. call picks one of three paths, each pairing a data source with its own ChapterDetailMapper
 * applied through map.
 */
package app.comic.data;

import unnamed.ChapterDetailMapper;
import app.cache.repository.CacheApi;
import app.cache.repository.CacheRepository;
import app.cache.repository.CacheRepository2;
import app.novel.chapter.ChapterDetail;
import com.norleren.comic.remote.model.ChapterDetailModel;
import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.text.StringsKt;

public final class NovelChapterLoader<T> implements Callable<Single<ChapterDetail>> {
    public final ReadingRepository holder;

    public final int bookId;
    public final int chapterId;
    public final boolean fromCache;
    public final boolean forceRefresh;

    @Override
    public Single<ChapterDetail> call() throws Exception {
        CacheApi cacheApi = this.holder.getFactory().getCache();
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        CacheRepository2 storage = ((CacheRepository) cacheApi).getProvider();
        // Looks up the book's chapter store by bookId and reads the entry keyed by the chapter
        // id's decimal string.
        String json = storage.getMmkvCache().getChapterMmkv(bookId).decodeString(String.valueOf(chapterId));
        ChapterDetailModel cd;
        // Blank cached text counts as no cached chapter.
        if (json != null && !StringsKt.isBlank(json)) {
            // Malformed JSON makes fromJson throw, so call fails instead of falling back to the
            // network.
            cd = (ChapterDetailModel) storage.getMoshi().adapter(ChapterDetailModel.class).fromJson(json);
        } else {
            cd = null;
        }

        Single<ChapterDetailModel> data;
        ChapterDetailMapper map;
        // For example, fromCache=false with a parsed copy takes one of the cached branches;
        // fromCache=true, or no copy, always goes to the network.
        if (!this.fromCache && cd != null) {
            // A cached copy with no next chapter is refreshed remotely. If that request fails,
            // onErrorReturnItem emits the stored copy instead of an error.
            if (cd.getNextChapter() == null) {
                data = this.holder.getFactory().getRemote()
                        .loadNovelChapter(this.bookId, this.chapterId, this.forceRefresh)
                        .doOnSuccess(new ChapterDetailConsumer(1, this))
                        .onErrorReturnItem(cd);
                map = ChapterDetailMapper.TWO_MAPPER;
            } else {
                // A copy that already has a next chapter is emitted as is, with no network call.
                data = Single.just(cd);
                map = ChapterDetailMapper.ONE_MAPPER;
            }
        } else {
            // There is no fallback on this path, so a remote failure reaches the subscriber as an
            // error.
            data = this.holder.getFactory().getRemote()
                    .loadNovelChapter(this.bookId, this.chapterId, this.forceRefresh)
                    .doOnSuccess(new ChapterDetailConsumer(0, this));
            map = ChapterDetailMapper.ZERO_MAPPER;
        }

        return data.map(map);
    }

    public NovelChapterLoader(ReadingRepository holder, int bookId, int chapterId, boolean fromCache, boolean forceRefresh) {
        this.holder = holder;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.fromCache = fromCache;
        this.forceRefresh = forceRefresh;
    }

}
