/*
 * Loads one chapter of a book as a BookSummary2, using the cached copy when it exists and is still
 * fresh. Otherwise it calls the chapter API, decrypts and maps the response, saves it through
 * ChapterSaver and switches to the observe scheduler. Fetched content goes through
 * BookInfoMapper.secondary and cached content through BookInfoMapper.primary. Both paths end in
 * the remote source's error resolver.
 */
package app.comic.data

import app.data.mapper.ChapterDecryptMapper
import app.data.mapper.ChapterMapper
import app.data.mapper.ErrorHandlingTransformer
import app.layout.ChapterContent
import app.model.BookSummary2
import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class CachedChapterLoader(
    val owner: ReadingRepository, val bookId: Int, val chapterId: Int, val forceRefresh: Boolean
) : Callable<Single<BookSummary2>> {

  override fun call(): Single<BookSummary2> {
    // The pair holds the cache timestamp first and the cached content second; the content is null
    // when nothing is cached.
    val chapter = owner.factory.cache.getChapterCache(
        bookId, chapterId
    )
    val cachedTimestamp = chapter.first
    val cached = chapter.second

    // A downloaded chapter cached more than seven days ago is fetched again
    val isExpired = owner.factory.cache.isChapterDownloaded(bookId, chapterId) && owner.isExpired(cachedTimestamp, 7, TimeUnit.DAYS)

    // A chapter that is not downloaded never counts as expired, so its cached copy is reused
    // whatever its age.
    return if (cached == null || isExpired) {
      // ChapterSaver runs only on success, before the fallback, so a stale copy is never saved
      // again. On error the stale copy, if any, goes through the secondary mapper; with none, the
      // error reaches the resolver.
      owner.factory.remote.provider.getApiService().getChapterInfo(bookId, chapterId).compose<Any>(
          ErrorHandlingTransformer
      ).map(ChapterDecryptMapper(bookId, chapterId)).map(ChapterMapper).map { it as ChapterContent }.doOnSuccess(
          ChapterSaver(
              this
          )
      ).onErrorResumeNext(ErrorFallback(cached)).observeOn(
          owner.factory.remoteSource.observeScheduler
      ).map(BookInfoMapper.secondary).compose(owner.factory.remoteSource.singleErrorResolver())
    } else {
      return Single.just(cached).map(BookInfoMapper.primary).compose(owner.factory.remoteSource.singleErrorResolver())
    }
  }

}
