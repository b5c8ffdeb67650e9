package unnamed

import comic.image.PageImage as ComicPage
import app.model.BookSummary2 as ComicChapter
import io.reactivex.functions.Function

internal class ItemListMapper<T, R> private constructor(val mode: Int) : Function<T, R> {
  override fun apply(t: T & Any): R {
    // Input must be a ComicChapter. Each item becomes one ComicPage, and null items give an empty
    // list.
    val summary = t as ComicChapter

     val list = summary.items?.map {
          ComicPage(summary.status, summary.bookId, summary.title, it.url, it.width, it.height, summary.wordCount == 1)
      } ?: emptyList()


    return list as R
 
  }

  companion object  {
    val ZERO_MAPPER = ItemListMapper<ComicChapter, List<ComicPage>>(0)

    val ONE_MAPPER = ItemListMapper<ComicChapter, List<ComicPage>>(1)

    val TWO_MAPPER = ItemListMapper<ComicChapter, List<ComicPage>>(2)
  }
 
}
