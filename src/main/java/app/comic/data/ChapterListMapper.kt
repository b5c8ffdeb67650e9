/*
 * Maps each BookInfo to a Book through BookMapper, keeping the order and size of the list.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.BookInfo
import app.model.Book
import io.reactivex.functions.Function

object ChapterListMapper : Function<List<BookInfo>, List<Book>> {

  override fun apply(books: List<BookInfo>): List<Book> {
    return books.map { BookMapper.map(it) }
  }

}
