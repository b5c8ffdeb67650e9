package app.data.mapper

import app.layout.Category
import com.norleren.comic.remote.model.RankingTypeModel
import i.b.d.f_2

object RankingTypeListMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RankingTypeModel>
        // Each ranking type becomes a Category of its type and name.
        return list.map { Category(it.type, it.name) }
    }
}
