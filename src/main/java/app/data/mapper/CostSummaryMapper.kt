/*
 * Turns each cost-summary record into an ItemResponse, keeping list order and copying most fields
 * one to one.
 */
package app.data.mapper

import app.layout.ItemResponse
import app.util.ToastUtils
import com.norleren.comic.remote.model.CostSummaryModel
import io.reactivex.functions.Function

object CostSummaryMapper : Function<List<CostSummaryModel>, List<ItemResponse>> {

    override fun apply(models: List<CostSummaryModel>): List<ItemResponse> {
        return models.map {
            ItemResponse(
                    coin = it.coin,
                    premium = it.premium,
                    costNum = it.costNum,
                    bookId = it.bookId,
                    bookName = it.bookName,
                    authorName = it.authorName,
                    bookCover = it.bookCover?.let { url -> ToastUtils.toDomain(url) },
                    entireSubscription = it.entireSubscription,
                    costTime = it.costTime,
                    sectionId = it.section_id
            )
        }
    }
}
