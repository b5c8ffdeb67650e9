package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.CacheImpl;
import app.cache.CacheStorage;
import app.repository.ComicRemoteRepository;
import com.norleren.comic.remote.model.ChapterDetailModel;
import i.b.r_2;

import java.util.concurrent.Callable;

import kotlin.text.StringsKt__StringsJVMKt;

/**
 * Chooses between the cached chapter and a remote load, and pairs each path with its own mapper.
 */
public final class ChapterLoader3<T> implements Callable {
    public final ReadingRepository holder;

    public final int bookId;
    public final int chapterId;
    public final boolean fromCache;
    public final boolean forceRefresh;

    @Override
    public Object call() throws Exception {
        CacheApi cacheApi = this.holder.provider.cache;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        CacheStorage storage = ((CacheImpl) cacheApi).storage;
        String json = storage.chapterCache.forBook(bookId).get(String.valueOf(chapterId));
        ChapterDetailModel cd;
        if (json != null) {
            cd = (ChapterDetailModel) storage.moshi.adapter(ChapterDetailModel.class).fromJson(json);
            // Blank cached text counts as no cached chapter, even after parsing.
            if (StringsKt__StringsJVMKt.isBlank(json)) {
                cd = null;
            }
        } else {
            cd = null;
        }

        r_2 data;
        ChapterDetailMapper map;
        // A true fromCache, or nothing cached, always takes the remote branch at the bottom.
        if (!this.fromCache && cd != null) {
            // A cached chapter without a next chapter is fetched again remotely. The cached copy
            // is supplied alongside the request.
            if (cd.getNextChapter() == null) {
                data = ((ComicRemoteRepository) this.holder.provider.comicRepository)
                        .loadNovelChapter(this.bookId, this.chapterId, this.forceRefresh)
                        .b(new ChapterDetailConsumer(1, this))
                        .b(cd);
                map = ChapterDetailMapper.TWO_MAPPER;
            } else {
                // A cached chapter that has a next chapter is used as is, with no network call.
                data = r_2.a(cd);
                map = ChapterDetailMapper.ONE_MAPPER;
            }
        } else {
            data = ((ComicRemoteRepository) this.holder.provider.comicRepository)
                    .loadNovelChapter(this.bookId, this.chapterId, this.forceRefresh)
                    .b(new ChapterDetailConsumer(0, this));
            map = ChapterDetailMapper.ZERO_MAPPER;
        }

        return data.c(map);
    }

    public ChapterLoader3(ReadingRepository holder, int bookId, int chapterId, boolean fromCache, boolean forceRefresh) {
        this.holder = holder;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.fromCache = fromCache;
        this.forceRefresh = forceRefresh;
    }

}
