/*
 * Saves fetched chapter content into the cache under the book id of the CachedChapterLoader that
 * owns this saver.
 */
package app.comic.data

import app.layout.ChapterContent
import io.reactivex.functions.Consumer

class ChapterSaver(val owner: CachedChapterLoader) : Consumer<ChapterContent> {

  override fun accept(chapter: ChapterContent) {
    owner.owner.factory.cache.saveChapter(
        owner.bookId, chapter
    )
  }

}
