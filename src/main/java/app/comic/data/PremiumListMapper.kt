/*
 * Copies each premium record into a PremiumDetail with id, coin, remaining amount, create and end
 * times, type and status, keeping the order.
 */
package app.comic.data

import app.model.PremiumDetail
import com.norleren.comic.remote.model.PremiumModel
import io.reactivex.functions.Function

object PremiumListMapper : Function<List<PremiumModel>, List<app.model.PremiumDetail>> {
    override fun apply(list: List<PremiumModel>): List<app.model.PremiumDetail> {
        return list.map { 
            app.model.PremiumDetail(it.id, it.coin, it.remain, it.createTime, it.endTime, it.type, it.status)
        }
    }
}
