/*
 * Passes each received BookInfo to the cache's saveFavoriteBook with false, making one call per
 * book.
 */
package app.comic.data

import app.layout.BookInfo
import io.reactivex.functions.Consumer

class ChapterListSaver(val owner: ReadingRepository) : Consumer<List<BookInfo>> {

  override fun accept(books: List<BookInfo>) {
    books.forEach {
      owner.factory.cache.saveFavoriteBook(
          it,false
      )
    }
  }

}
