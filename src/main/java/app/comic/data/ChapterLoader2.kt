package app.comic.data

import app.data.mapper.ChapterDecryptMapper
import app.data.mapper.ChapterMapper
import app.data.mapper.ErrorHandlingTransformer
import common.rx.bindRepositoryResult
import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class ChapterLoader2(
    val owner: ReaderContext, val bookId: Int, val chapterId: Int, val forceRefresh: Boolean
) : Callable<Any> {

  /**
   * Returns a Single of the chapter. The cache path maps with BookInfoMapper.primary, the network
   * path with secondary.
   */
  override fun call(): Any {
    val chapter = owner.repository.cache.getChapterCache(
        bookId, chapterId
    )
    val cachedTimestamp = chapter.first
    val cached = chapter.second

    // A downloaded chapter cached more than seven days ago is fetched again
    val isExpired = owner.repository.cache.isChapterDownloaded(bookId, chapterId) && owner.isExpired(cachedTimestamp, 7, TimeUnit.DAYS)

    // ChapterSaver sits before ErrorFallback, so only freshly fetched chapters are saved. On
    // failure the stale cached copy, if any, is returned through secondary.
    return if (cached == null || isExpired) {
      bindRepositoryResult(owner.repository, owner.repository.remote.provider.apiService.getChapterInfo(bookId, chapterId).compose(
          ErrorHandlingTransformer
      ).map(ChapterDecryptMapper(bookId, chapterId)).map(ChapterMapper).doOnSuccess(
          ChapterSaver(
              this
          )
      ).onErrorResumeNext(ErrorFallback(cached)).observeOn(
          owner.repository.remoteSource.observeScheduler
      )).map(BookInfoMapper.secondary)
    } else {
      // A fresh cache hit makes no network call.
      return bindRepositoryResult(owner.repository, Single.just(cached).map(BookInfoMapper.primary))
    }
  }

}
