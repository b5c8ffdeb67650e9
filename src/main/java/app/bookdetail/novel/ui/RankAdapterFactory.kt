/*
 * Supplies a new NovelRankListAdapter each time it is invoked.
 */
package app.bookdetail.novel.ui

import com.norleren.comic.app.component.bookdetail.novel.rank.NovelRankListAdapter

object RankAdapterFactory : () -> NovelRankListAdapter {
    override fun invoke(): NovelRankListAdapter = NovelRankListAdapter()
}
