/*
 * Caches each fetched chapter in the presenter's LRU cache and, under one condition, also records
 * that chapter as subscribed in the local cache for the current user.
 */
package reader.presenter

import app.cache.repository.CacheRepository
import app.novel.chapter.ChapterDetail
import io.reactivex.functions.Consumer

class ChapterCacheConsumer(val novelReaderPresenter: NovelReaderPresenter) :
    Consumer<ChapterDetail> {
    override fun accept(chapterDetail: ChapterDetail) {
        val presenter = this.novelReaderPresenter
        presenter.chapterCache.put(chapterDetail.id, chapterDetail)
        // The cache put above always happens first. Example: subscribed false, vip 1 and id 12 not
        // in selectedIds means chapter 12 is written as subscribed for bookState.id, while vip 0
        // or an already selected id writes nothing more.
        if (!this.novelReaderPresenter.subscribed && chapterDetail.vip == 1 && !this.novelReaderPresenter.selectedIds.contains(
                chapterDetail.id
            )
        ) {
            val bookRepository = novelReaderPresenter.bookRepository
            // Nothing is saved if bookState is null.
            val userId = novelReaderPresenter.bookState?.id ?: return
            (bookRepository.factory.cache() as CacheRepository).setChaptersSubscribed(
                userId,
                novelReaderPresenter.bookId,
                intArrayOf(chapterDetail.id)
            )
        }
    }
}
