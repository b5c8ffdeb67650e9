/*
 * Converts chapter cost records into CostDetail and keeps their order; the batch flag is true only
 * when batch equals 1, so 0 or 2 both give false.
 */
package app.comic.data

import app.comic.core.domain.model.CostDetail
import com.norleren.comic.remote.model.CostDetailModel
import io.reactivex.functions.Function

object CostDetailListMapper : Function<List<CostDetailModel>, List<CostDetail>> {
    override fun apply(list: List<CostDetailModel>): List<CostDetail> {
        return list.map { model -> 
            CostDetail(model.chapterId, model.bookId, model.id, model.coin, model.premium, model.costTime, model.discountCoin, model.chapterTitle, model.batch == 1)
        }
    }
}
