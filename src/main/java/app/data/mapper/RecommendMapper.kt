package app.data.mapper

import app.layout.BookGroup
import com.norleren.comic.remote.model.RecommendModel
import common.convert.toEntity
import i.b.d.f_2

object RecommendMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val model = t as RecommendModel
        // Group metadata is copied as is; only the data entries go through toEntity.
        return BookGroup(
            name = model.name,
            books = model.data.map { it.toEntity() },
            type = model.type,
            limitTime = model.limitTime,
            postId = model.postId
        )
    }
}
