/*
 * Holds the batch subscribe state for one book. subscribeBatch fetches the count and wires
 * selected counts into batch info requests, whose errors arrive on errorSubject. Every
 * subscription is released through disposables.
 */
package app.reader.batch

import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.injection.AppProvider
import app.model.BatchSubscribeInfo
import app.model.BatchSubscribeItem
import app.model.User
import app.presenter.PresenterContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BatchSubscribeViewModel(
  val bookId: Int,
  val pageSize: Int,
  val chapterTotal: Int
) : PresenterContract {
  val disposables = CompositeDisposable()

  val repo: UserRepository = AppProvider.mProviderImpl.userRepository
  @JvmField
  val factory: ReadingRepository = AppProvider.mProviderImpl.findBookDataRepository()


  /**
   * Source of chapter ids for each request and for getAvailableChapterCount; before its first
   * value, both treat it as an empty list.
   */
  var availableChapterIds = BehaviorSubject.create<List<Int>>()
  @JvmField
  val batchItems = BehaviorSubject.create<List<BatchSubscribeItem>>()
  @JvmField
  val batchInfo = BehaviorSubject.create<BatchSubscribeInfo>()

  val selectedCountSubject = PublishSubject.create<Int>()

  val errorSubject = PublishSubject.create<Pair<Int, String>>()
  @JvmField
  val selectedIdsSubject: PublishSubject<IntArray> = PublishSubject.create<IntArray>()

  init {
    // These subjects are created but never kept.
    BehaviorSubject.create<Any>()
    PublishSubject.create<User>()
  }

  /**
   * Call once; a second call adds another count request and another subscription, so each selected
   * count would then send two requests.
   */
  fun subscribeBatch() {
    disposables.add(
        factory.batchSubscribeCount()
            .doOnSuccess(ResultConsumer(this))
            .doOnError(BatchCountErrorConsumer(this))
            .subscribe()
    )

    disposables.add(
        selectedCountSubject.flatMapCompletable(BatchSubscribeFunction(viewModel = this)).subscribe()
    )
  }

  /**
   * Each value becomes one batch info request through BatchSubscribeFunction, but only after
   * subscribeBatch has subscribed, since a PublishSubject drops earlier values.
   */
  fun emitChapterCount(discountPrice: Int) {
    selectedCountSubject.onNext(discountPrice)
  }

  /**
   * 返回可购买的章节数量
   */
  fun getAvailableChapterCount(): Int {
    return availableChapterIds.value?.size ?: 0
  }
}
