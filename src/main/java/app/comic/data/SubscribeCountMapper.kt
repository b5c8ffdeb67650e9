/*
 * Converts a BatchSubscribeCountModel into BatchSubscribeCount, turning each data entry into a
 * BatchSubscribeItem of count, discount and discountDesc and carrying total across unchanged.
 */
package app.comic.data

import app.model.BatchSubscribeCount
import app.model.BatchSubscribeItem
import com.norleren.comic.remote.model.BatchSubscribeCountModel
import io.reactivex.functions.Function

object SubscribeCountMapper:Function<BatchSubscribeCountModel, BatchSubscribeCount> {
    override fun apply(t: BatchSubscribeCountModel): BatchSubscribeCount {
        val data=t.data.map { BatchSubscribeItem(it.count,it.discount,it.discountDesc) }
        val total=t.total
        // The items are handed over as a mutable copy of the mapped list.
        return BatchSubscribeCount(data.toMutableList(),total)
    }
}
