/*
 * Builds one RewardDetail per RewardDetailModel, copying id, cost time, coin and premium costs,
 * book id and book name, keeping list order; empty input gives empty output.
 */
package app.comic.data

import app.model.RewardDetail
import com.norleren.comic.remote.model.RewardDetailModel
import io.reactivex.functions.Function

object RewardDetailListMapper:Function<List<RewardDetailModel>,List<RewardDetail>> {
    override fun apply(t: List<RewardDetailModel>): List<RewardDetail> {
        var rewards= t.map {
            RewardDetail(it.id,it.costTime,it.costCoin,it.costPremium,it.bookId,it.bookName)
        }
        return rewards
    }
}
