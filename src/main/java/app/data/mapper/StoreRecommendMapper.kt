package app.data.mapper

import app.layout.Shelf
import b.w.V
import com.norleren.comic.remote.model.StoreRecommendModel
import io.reactivex.functions.Function

object StoreRecommendMapper : Function<List<StoreRecommendModel>, List<Shelf>> {
    override fun apply(t: List<StoreRecommendModel>): List<Shelf> {
        return t.map {
            Shelf(
                id = it.id,
                title = it.name,
                type = it.type,
                limitTime = it.limitTime,
                topics = it.topics.map { t -> V.a(t) },
                books = it.books.map { b -> V.a(b) }
            )
        }
    }
}
