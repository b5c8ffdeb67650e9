/*
 * Converts each RewardLogModel into a ReadingRecord2 field by field: id goes to chapterId,
 * costTime to pageIndex, costCoin to readTime, costPremium to startTime, bookId to endTime, and
 * bookName to bookName.
 */
package app.data.mapper

import app.layout.ReadingRecord2
import com.norleren.comic.remote.model.RewardLogModel
import io.reactivex.functions.Function

object RewardLogListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RewardLogModel>
        return list.map { log ->
            ReadingRecord2(
                chapterId = log.id,
                pageIndex = log.costTime,
                readTime = log.costCoin,
                startTime = log.costPremium,
                endTime = log.bookId,
                bookName = log.bookName
            )
        }
    }
}
