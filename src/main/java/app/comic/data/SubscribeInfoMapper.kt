/*
 * Copies the start and end chapter titles, count, price and discount price of a
 * BatchSubscribeInfoModel into a new BatchSubscribeInfo, in constructor order.
 */
package app.comic.data

import app.model.BatchSubscribeInfo
import com.norleren.comic.remote.model.BatchSubscribeInfoModel
import io.reactivex.functions.Function

object SubscribeInfoMapper:Function<BatchSubscribeInfoModel, BatchSubscribeInfo> {
    override fun apply(t: BatchSubscribeInfoModel): BatchSubscribeInfo {
        return BatchSubscribeInfo(t.startChapterTitle,t.endChapterTitle,t.count,t.price,t.discountPrice)
    }
}
