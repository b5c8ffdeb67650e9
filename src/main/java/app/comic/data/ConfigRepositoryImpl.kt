/*
 * Each method builds one request on the API service, runs it through ErrorHandlingTransformer,
 * maps the server models into app models and finishes with the remote source's single schedulers.
 * Paged calls turn the page number into an offset of page times the page size. The reward list
 * instead passes its page straight through as a cursor, and the batch detail passes a raw offset.
 * No state is kept between calls.
 */
package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.BookRecord
import app.model.ChapterInfo
import app.model.ImagePair
import app.model.PremiumDetail
import app.model.PurchaseDetail
import app.model.ReadTimeRecord
import app.tag.ConfigRepository
import com.norleren.comic.remote.model.CostDetailModel
import com.norleren.comic.remote.model.CostSummaryModel
import com.norleren.comic.remote.model.PremiumModel
import com.norleren.comic.remote.model.PurchaseDetailModel
import com.norleren.comic.remote.model.RewardLogModel
import io.reactivex.Single

/**
 * The user's records, read from the server 15 a page (v1/user.charge, v1/reward_list,
 * v1/user.cost_detail, v1/user.cost_list, v1/user.premium).
 */
class ConfigRepositoryImpl(val factory: DataRepository) : ConfigRepository {

    /**
     * This is the page size in items; page 2 becomes offset 30 with limit 15.
     */
    private val pageSize = 15

    /**
     * One page of payment orders is fetched; an empty page from the server gives an empty list.
     */
    override fun getPaymentOrderList(page: Int): Single<List<PurchaseDetail>> {
        return factory.remote.provider.getApiService().getPaymentOrderList(page * pageSize, pageSize)
            .compose<List<PurchaseDetailModel>>(ErrorHandlingTransformer)
            .map { list -> list.map { PurchaseDetail(it.orderFee, it.orderCoin, it.orderPremium, it.orderModify, it.productName, it.channelName, it.currencyCode) } }
            .compose(factory.remoteSource.singleSchedulers())
    }

    override fun getRewardList(page: Int): Single<List<ReadTimeRecord>> {
        // page is the start_id cursor: 0 for the newest, then the id of the last reward shown.
        return factory.remote.provider.getApiService().getRewardList(page, pageSize)
            .compose<List<RewardLogModel>>(ErrorHandlingTransformer)
            .map { list -> list.map { ReadTimeRecord(it.id, it.costTime, it.costCoin, it.costPremium, it.bookId, it.bookName) } }
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * Fetches the costs of one book's chapters, paged like the other calls and mapped by
     * CostDetailListMapper.
     */
    override fun getSubscribeCostDetail(bookId: Int, page: Int): Single<List<ChapterInfo>> {
        return factory.remote.provider.getApiService().getSubscribeCostDetail(bookId, page * pageSize, pageSize)
            .compose<List<CostDetailModel>>(ErrorHandlingTransformer)
            .map(CostDetailListMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * The chapters bought in one batch purchase (parentId) of a book, from the offset on
     * (v1/user.batch_detail; the server sets the page size).
     */
    override fun getBatchSubscribeDetail(bookId: Int, parentId: Int, offset: Int): Single<List<ChapterInfo>> {
        // Unlike the other paged calls, the offset is passed unchanged, so the caller supplies an
        // item offset, not a page number.
        return factory.remote.provider.getApiService().getBatchSubscribeDetail(bookId, parentId, offset)
            .compose<List<CostDetailModel>>(ErrorHandlingTransformer)
            .map(CostDetailListMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    override fun getSubscribeRecord(page: Int): Single<List<BookRecord>> {
        // A missing cover gives a null image here, not a pair of nulls.
        return factory.remote.provider.getApiService().getSubscribeRecord(page * pageSize, pageSize)
            .compose<List<CostSummaryModel>>(ErrorHandlingTransformer)
            .map { list -> list.map { BookRecord(it.coin, it.premium, it.costNum, it.bookId, it.bookName, it.authorName, it.bookCover?.let { c -> ImagePair(c.vert, c.horz) }, it.entireSubscription, it.costTime, it.section_id) } }
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * Fetches the user's premium grants one page at a time and maps them with PremiumListMapper.
     */
    override fun premiumList(page: Int): Single<List<PremiumDetail>> {
        return factory.remote.provider.getApiService().getUserPremiumList(page * pageSize, pageSize)
            .compose<List<PremiumModel>>(ErrorHandlingTransformer)
            .map(PremiumListMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }
}
