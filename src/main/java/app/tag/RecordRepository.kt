package app.tag

import app.model.BookRecord
import app.model.ChapterInfo
import app.model.PremiumDetail
import app.model.PurchaseDetail
import app.model.ReadTimeRecord
import io.reactivex.Single

/**
 * The user's records, a page at a time: payments, rewards given, the chapters bought in one book or
 * in one batch purchase, the books bought from and the bonus coins received. ConfigRepositoryImpl implements it.
 */
interface RecordRepository {
    fun getPaymentOrderList(page: Int): Single<List<PurchaseDetail>>
    fun getRewardList(page: Int): Single<List<ReadTimeRecord>>
    fun getSubscribeCostDetail(bookId: Int, page: Int): Single<List<ChapterInfo>>
    fun getBatchSubscribeDetail(bookId: Int, parentId: Int, offset: Int): Single<List<ChapterInfo>>
    fun getSubscribeRecord(page: Int): Single<List<BookRecord>>
    fun premiumList(page: Int): Single<List<PremiumDetail>>
}

/** Another name the screens import it under. */
typealias ConfigRepository = RecordRepository
