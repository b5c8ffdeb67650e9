/*
 * Creates a RankingListPresenter bound to the app-wide ranking type repository on each call.
 */
package app.bookdetail.novel.ui

import app.injection.AppProvider
import app.ranking2.RankingListPresenter

object RepositoryFactory : () -> RankingListPresenter {
    override fun invoke(): RankingListPresenter =
        RankingListPresenter(AppProvider.mProviderImpl.rankingTypeRepository)
}
