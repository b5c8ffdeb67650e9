package app.reader.batch

import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.injection.AppProvider
import app.model.BatchSubscribeInfo
import app.model.BatchSubscribeItem
import app.model.User
import app.presenter.PresenterContract

/**
 * Each selected count fetches batch info for that many leading chapter ids.
 */
class BatchSubscribeViewModel(
  val bookId: Int,
  val pageSize: Int,
  private val chapterTotal: Int
) : PresenterContract {
  private val disposables = i.b.b.b_2()

  private val repo: UserRepository = AppProvider.mProviderImpl.userRepository
  val factory: ReadingRepository = AppProvider.mProviderImpl.findBookDataRepository()


  var availableChapterIds = i.b.i.a_2<List<Int>>()
  private val batchItems = i.b.i.a_2<List<BatchSubscribeItem>>()
  private val batchInfo = i.b.i.a_2<BatchSubscribeInfo>()

  val selectedCountSubject = i.b.i.b_2<Int>()

  val errorSubject = i.b.i.b_2<Pair<Int, String>>()
  val selectedIdsSubject: i.b.i.b_2<IntArray> = i.b.i.b_2<IntArray>()

  init {
    // These subjects are created but never kept.
    i.b.i.a_2<Any>()
    i.b.i.b_2<User>()
  }

  /**
   * Registers the count request and routes selected counts through BatchSubscribeFunction, both
   * kept in disposables.
   */
  fun subscribeBatch() {
    disposables.b(
        factory.batchSubscribeCount()
            .b(ResultConsumer(this))
            .a(BatchCountErrorConsumer(this))
            .d()
    )

    disposables.b(
        selectedCountSubject.b(BatchSubscribeFunction(viewModel = this)).e()
    )
  }

  /**
   * The value sent is the number of chapter ids BatchSubscribeFunction slices.
   */
  fun emitChapterCount(discountPrice: Int) {
    selectedCountSubject.a(discountPrice)
  }

  /**
   * 返回可购买的章节数量
   */
  fun getAvailableChapterCount(): Int {
    // Zero when availableChapterIds yields no list.
    return availableChapterIds.l()?.size ?: 0
  }
}
