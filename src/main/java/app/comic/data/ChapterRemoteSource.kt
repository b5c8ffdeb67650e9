/*
 * Handles chapter reading and downloading over the cache and remote API reached through
 * DataRepository. Loading a chapter sets its status to 1 before the work runs on the IO scheduler,
 * and updateChapterState sets it to 2. Download batches are fetched, decrypted, mapped and then
 * saved through DownloadSaveAction on the observe scheduler. startDownloadQueue first gets from
 * the cache the chapter ids to download. Progress, file lists and status changes go straight to
 * the cache.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.data.DataRepository
import app.data.mapper.ChapterListMapper
import app.data.mapper.ChapterPageDecryptor
import app.data.mapper.ErrorHandlingTransformer
import app.model.BookSummary2
import app.model.DownloadChapter
import app.tag.TagH
import com.norleren.comic.remote.model.DownloadRequestModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChapterRemoteSource(val factory: DataRepository) : TagH {

  override fun loadChapter(
      bookId: Int, chapterId: Int
  ): Single<BookSummary2> {
    // The status is written when loadChapter is called, not on subscription, so it is set even if
    // the returned Single is never subscribed.
    factory.cache.updateChapterStatus(bookId, chapterId, 1)
    return Single.create(ChapterLoader(this, bookId, chapterId))
        .subscribeOn(Schedulers.io())
  }

  fun downloadChapters2(
      bookId: Int, chapterIds: IntArray
  ): Single<List<BookSummary2>> {
    // An empty id array returns an empty list at once and makes no network call.
    return if (chapterIds.isEmpty()) {
      Single.just(listOf())
    } else {
      // ErrorHandlingTransformer is applied after decryption and ChapterListMapper, so it receives
      // the mapped list rather than the raw response. Saving happens on the observe scheduler
      // before UserListMapper shapes the result.
      factory.remote.provider.getApiService().downloadChapters(
          DownloadRequestModel(
              bookId, chapterIds
          )
      ).map(
          ChapterPageDecryptor(bookId)
      ).map(ChapterListMapper).compose<Any>(
          ErrorHandlingTransformer
      ).subscribeOn(
          factory.remoteSource.subscribeScheduler
      ).observeOn(factory.remoteSource.observeScheduler).doOnSuccess(
          DownloadSaveAction(
              this, bookId
          )
      ).map(UserListMapper).compose(
          factory.remoteSource.singleErrorResolver()
      )
    }
  }

  fun deleteChapters(
      bookId: Int, chapterIds: IntArray
  ): Completable {
    return factory.cache.removeChapters(bookId, chapterIds)
  }

  override fun updateChapterState(
      bookId: Int, chapterId: Int
  ) {
    factory.cache.updateChapterStatus(bookId, chapterId, 2)
  }

  fun fetchChapters(bookId: Int, ids: IntArray) : Completable {
    return if (ids.isEmpty()) {
      Completable.complete()
    } else {
      // ignoreElement discards the batch result; BatchUpdateConsumer receives it first, together
      // with the book and the requested ids.
      factory.remote.loadChapterContentBatch(bookId, ids, 1).observeOn(factory.remoteSource.observeScheduler).compose(factory.remoteSource.singleErrorResolver()).subscribeOn(factory.remoteSource.subscribeScheduler).doOnSuccess(BatchUpdateConsumer<Any>(this, bookId, ids)).ignoreElement()
    }
  }

  /**
   * The book's chapters not yet complete are queued again and fetched with their pages.
   */
  override fun startDownloadQueue(bookId: Int): Single<List<BookSummary2>> {
    // The cache lookup runs inside fromCallable, so it happens only on subscription and on the
    // subscribe scheduler. If it returns no ids, downloadChapters2 yields an empty list.
    return Single.fromCallable { factory.cache.queueDownloads(bookId) }
        .subscribeOn(factory.remoteSource.subscribeScheduler)
        .flatMap { downloadChapters2(bookId, it) }
  }

  override fun pauseAllDownloads() {
    factory.cache.pauseAllDownloads()
  }

  /**
   * The file record is saved before the download progress is added, and last is passed through
   * unchanged.
   */
  override fun updateChapterProgress(bookId: Int, chapterId: Int, name: String, tmpFile: String, last: Boolean) {
    factory.cache.saveDownloadFile(bookId, chapterId, name, tmpFile)
    factory.cache.addDownloadProgress(bookId, chapterId, last)
  }

  override fun getDownloadedFiles(bookId: Int, chapterId: Int): Array<String> {
    return factory.cache.getDownloadedFiles(bookId, chapterId)
  }

  override fun getDownloadChapters(bookId: Int): Observable<List<DownloadChapter>> {
    return factory.cache.observeDownloads(bookId)
  }

  /**
   * The cast requires the cache to be a CacheRepository; any other implementation makes it throw
   * ClassCastException.
   */
  override fun updateDownloadStatus(bookId: Int, status: Int) {
    (factory.cache as CacheRepository).updateDownloadStatus(bookId, status)
  }
}
