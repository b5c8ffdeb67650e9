package app.comic.data

import com.norleren.comic.remote.model.ChapterDetailModel
import io.reactivex.functions.Consumer

/**
 * Keeps a novel chapter fetched by NovelChapterLoader in the book's chapter store, so the next read
 * needs no request (kind 0: first fetch, 1: refetch of a cached copy).
 */
class ChapterDetailConsumer(private val kind: Int, private val loader: NovelChapterLoader<*>) : Consumer<ChapterDetailModel> {
    override fun accept(model: ChapterDetailModel) {
        loader.holder.factory.cache.saveChapterDetail(loader.bookId, model)
    }
}
