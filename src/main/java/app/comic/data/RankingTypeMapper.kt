package app.comic.data

import app.layout.Category
import app.model.RankingType
import io.reactivex.functions.Function

/**
 * The ranking types (v1/rank.name) as the ranking tabs show them: each type keeps its key and name.
 */
object RankingTypeMapper : Function<Any, List<RankingType>> {
    override fun apply(t: Any): List<RankingType> {
        @Suppress("UNCHECKED_CAST")
        return (t as List<Category>).map { RankingType(it.type, it.name) }
    }
}
