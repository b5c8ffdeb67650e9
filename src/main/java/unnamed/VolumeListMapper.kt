/*
 * RxJava mapping function that turns a list of Shelf into RecommendSection objects. Each shelf's
 * books go through BookMapper, and id, name, sortOrder, updateTime and topics are copied across.
 * Kinds 0 and 1 do the same and share the companion instances.
 */
package unnamed

import app.event.BookMapper
import app.layout.Shelf
import app.model.RecommendSection
import io.reactivex.functions.Function

class VolumeListMapper<T, R>(@JvmField val kind: Int) : Function<T, R> {

    companion object {
        @JvmField
        val MAPPER_ZERO = VolumeListMapper<Any?, Any?>(0)
        @JvmField
        val MAPPER_ONE = VolumeListMapper<Any?, Any?>(1)
    }

    override fun apply(value: T & Any): R {
        return when (kind) {
            0 -> convert(value as List<Shelf>) as R
            1 -> convert(value as List<Shelf>) as R
            else -> throw NullPointerException()
        }
    }

    private fun convert(shelves: List<Shelf>): List<RecommendSection> {
        return shelves.map { shelf ->
            RecommendSection(
                shelf.id,
                shelf.name,
                shelf.sortOrder,
                shelf.updateTime,
                shelf.books.map { info -> BookMapper.map(info) },
                shelf.topics
            )
        }
    }
}
