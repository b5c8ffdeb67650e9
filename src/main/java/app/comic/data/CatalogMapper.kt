/*
 * Converts every entry of a catalogue response to a NovelChapter in order, using the book id of
 * the CatalogLoader that created it.
 */
package app.comic.data

import app.novel.chapter.NovelChapter
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import io.reactivex.functions.Function

class CatalogMapper(val loader: CatalogLoader) : Function<SimpleBookCatalogModel, List<NovelChapter>> {

  override fun apply(response: SimpleBookCatalogModel): List<NovelChapter> {
    return response.data.map { it.toDomain(loader.bookId) }
  }

}
