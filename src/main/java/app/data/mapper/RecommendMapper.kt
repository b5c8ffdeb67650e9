/*
 * Builds a BookGroup from a RecommendModel. Its books go through ToastUtils.toEntity, while total
 * takes type, offset takes limitTime and limit takes postId.
 */
package app.data.mapper

import app.util.ToastUtils
import app.layout.BookGroup
import com.norleren.comic.remote.model.RecommendModel
import io.reactivex.functions.Function

object RecommendMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val model = t as RecommendModel
        return BookGroup(
            name = model.name,
            data = model.data.map { ToastUtils.toEntity(it) },
            total = model.type,
            offset = model.limitTime,
            limit = model.postId
        )
    }
}
