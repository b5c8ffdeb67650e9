/*
 * Stores each received ChapterDetailModel in the loader's cache under the loader's bookId. Modes 0
 * and 1 act the same, other modes throw, and the cache must be a CacheRepository.
 */
package unnamed

import app.cache.repository.CacheRepository
import app.comic.data.NovelChapterLoader
import com.norleren.comic.remote.model.ChapterDetailModel
import io.reactivex.functions.Consumer

internal class ChapterDetailConsumer<T>(private val mode: Int, private val owner: NovelChapterLoader<*>) : Consumer<T> {
  override fun accept(t: T) {
    if (mode != 0 && mode != 1) throw NullPointerException()
    (owner.holder.factory.cache as CacheRepository).saveChapterDetail(owner.bookId, t as ChapterDetailModel)
 
  }
}
