package app.data.mapper

import app.layout.ReadingRecord2
import com.norleren.comic.remote.model.RewardLogModel
import i.b.d.f_2

object RewardLogListMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RewardLogModel>
        // One ReadingRecord2 per log, in the same order. Ids, costs and book fields are copied
        // unchanged.
        return list.map { log ->
            ReadingRecord2(
                id = log.id,
                costTime = log.costTime,
                costCoin = log.costCoin,
                costPremium = log.costPremium,
                bookId = log.bookId,
                bookName = log.bookName
            )
        }
    }
}
