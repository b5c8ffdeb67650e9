/*
 * Picks which chapter ids still need buying from a catalog and a subscription. Nothing is returned
 * when the whole book is owned or a free period is still running. Otherwise it keeps the VIP,
 * not-yet-subscribed chapters that come after the chapter whose id equals store.pageSize.
 */
package app.reader.batch

import app.model.BookSubscription
import app.novel.chapter.NovelChapter

import io.reactivex.functions.BiFunction

internal class ChapterListMerger(
    private val store: BatchSubscribeViewModel,
) : BiFunction<BookSubscription, List<NovelChapter>, List<Int>> {
    override fun apply(
        subscription: BookSubscription,
        catalog: List<NovelChapter>
    ): List<Int> {
        // freeLimitTime is compared in seconds, hence the millisecond clock divided by 1000.
        if (subscription.wholeSubscription || subscription.freeLimitTime > System.currentTimeMillis() / 1000) {
            return emptyList()
        } else {
            val subscribed = subscription.chapterIds
            val toSubscribe = ArrayList<Int>()
            // Stays true until the matching chapter is reached, so every earlier chapter is
            // skipped.
            var lastReadChapter = true

            for (chapter in catalog) {
                val chapterId = chapter.id
                if (chapterId == store.pageSize) {
                    lastReadChapter = false
                    // The matching chapter is added only when chapterTotal is 1, even if it is
                    // free or already subscribed. Example: ids 1..4, pageSize 2, chapterTotal 3,
                    // chapter 4 VIP and unsubscribed, gives [4].
                    if (store.chapterTotal != 1) {
                        continue
                    }
                } else if (chapter.vip == 0 || lastReadChapter || subscribed.contains(chapterId)) {
                    continue
                }
                toSubscribe.add(chapter.id)
            }
            return toSubscribe
        }
    }
}
