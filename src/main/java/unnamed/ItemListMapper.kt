package unnamed

import app.comic.page.ComicPage
import app.domain.model.ComicChapter
import io.reactivex.functions.Function

internal class ItemListMapper<T, R> private constructor(val mode: Int) : Function<T, R> {
  override fun apply(t: T): R {
    // Input must be a ComicChapter. Each tag becomes one ComicPage, and null tags give an empty
    // list.
    val summary = t as ComicChapter

     val list = summary.tags?.map {
          ComicPage(summary.status, summary.bookId, summary.title, it.url, it.height, it.width, summary.wordCount == 1)
      } ?: emptyList()


    return list as R
 
  }

  companion object  {
    val ZERO_MAPPER = ItemListMapper<Any, Any?>(0)

    val ONE_MAPPER = ItemListMapper<Any, Any?>(1)

    val TWO_MAPPER = ItemListMapper<Any, Any?>(2)
  }
 
}
