/*
 * Rx map step that turns each RankingTypeModel into Category(type, name), passing the two values
 * positionally in that order and keeping list order.
 */
package app.data.mapper

import app.layout.Category
import com.norleren.comic.remote.model.RankingTypeModel
import io.reactivex.functions.Function

object RankingTypeListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RankingTypeModel>
        return list.map { Category(it.type, it.name) }
    }
}
