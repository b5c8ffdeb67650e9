/*
 * Converts remote recommendation models into Shelf items in the same order. sortOrder is taken
 * from the model's type and updateTime from limitTime. Each nested topic and book becomes an
 * entity through ToastUtils.toEntity.
 */
package app.data.mapper

import app.layout.Shelf
import app.util.ToastUtils
import com.norleren.comic.remote.model.StoreRecommendModel
import io.reactivex.functions.Function

object StoreRecommendMapper : Function<List<StoreRecommendModel>, List<Shelf>> {
    override fun apply(t: List<StoreRecommendModel>): List<Shelf> {
        return t.map {
            Shelf(
                id = it.id,
                name = it.name,
                sortOrder = it.type,
                updateTime = it.limitTime,
                topics = it.topics.map { t -> ToastUtils.toEntity(t) },
                books = it.books.map { b -> ToastUtils.toEntity(b) }
            )
        }
    }
}
