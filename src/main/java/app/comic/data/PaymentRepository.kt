package app.comic.data

import app.data.DataRepository
import app.repository.AsyncRepository
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import io.reactivex.Single

/**
 * Coin recharge: the products of a pay channel with their banner (v1/product list), orders
 * created and completed through the factory's remote side, and the orders waiting for
 * completion kept in the payment_order table.
 */
class PaymentRepository(val provider: DataRepository) : AsyncRepository {

    fun channelProductsByType(channel: String, bannerType: String): Single<PurchaseWithBannerModel> {
        return provider.remote.loadProductList(channel, bannerType)
            .compose(provider.remoteSource.singleErrorResolver())
    }
}
