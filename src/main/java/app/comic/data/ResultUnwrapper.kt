/*
 * Returns the list held in a BookGroup's data field, as the same list object.
 */
package app.comic.data

import app.layout.BookGroup
import app.layout.BookInfo
import io.reactivex.functions.Function

object ResultUnwrapper : Function<BookGroup, List<BookInfo>> {

  override fun apply(response: BookGroup): List<BookInfo> {
    return response.data
  }

}
