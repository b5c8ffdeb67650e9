/*
 * Maps each ChapterContent to ChapterData with ChapterMapper, keeps the order and returns the
 * result as a mutable list.
 */
package app.comic.data

import app.event.ChapterMapper
import app.layout.ChapterContent
import app.comic.core.domain.model.ChapterData
import io.reactivex.functions.Function

internal object ItemListMapper : Function<List<ChapterContent>, MutableList<ChapterData>> {
    override fun apply(it: List<ChapterContent>): MutableList<ChapterData> {
        return it.map(ChapterMapper::map).toMutableList()
    }
}
