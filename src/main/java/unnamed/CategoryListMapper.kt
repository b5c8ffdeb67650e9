/*
 * RxJava mapping function that turns a List<ChapterContent> into the ChapterMapper.map results.
 * Kinds 0 and 1 behave the same, and the companion holds one shared instance of each.
 */
package unnamed

import app.event.ChapterMapper
import app.layout.ChapterContent
import io.reactivex.functions.Function

class CategoryListMapper<T, R>(@JvmField val kind: Int) : Function<T, R> {

    companion object {
        @JvmField
        val MAPPER_ZERO = CategoryListMapper<Any?, Any?>(0)
        @JvmField
        val MAPPER_ONE = CategoryListMapper<Any?, Any?>(1)
    }

    override fun apply(value: T & Any): R {
        return when (kind) {
            0 -> convert(value as List<ChapterContent>) as R
            1 -> convert(value as List<ChapterContent>) as R
            else -> throw NullPointerException()
        }
    }

    /**
     * Maps element by element, so order and size are kept and an empty input gives an empty list.
     */
    private fun convert(items: List<ChapterContent>): List<Any> {
        return items.map { ChapterMapper.map(it) }
    }
}
