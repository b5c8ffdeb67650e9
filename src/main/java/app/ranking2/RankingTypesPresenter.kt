/*
 * Fetches the available ranking types, maps them into RankingType models and passes them to
 * RankingTypesConsumer. Before reaching the subscriber, the stream goes through
 * ErrorHandlingTransformer and the repository factory's singleErrorResolver.
 */
package app.ranking2

import app.comic.data.RankingTypeMapper
import app.model.RankingType
import app.comic.data.StoreRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.RankingTypeListMapper
import app.presenter.PresenterContract
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import unnamed.ErrorHandlerConsumer

class RankingTypesPresenter(private val rankingRepository: StoreRepository) : PresenterContract {

    val disposables = CompositeDisposable()
    val rankingTypesState: StateHolder<List<RankingType>> = StateHolder()
    /**
     * As a BehaviorSubject, it replays the latest type string to each new subscriber.
     */
    val typeSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * On failure, the ErrorHandlerConsumer built with 0 runs in doOnError, and then the one built
     * with 1 receives the same error in subscribe.
     */
    fun loadRankingTypes() {
        // ErrorHandlingTransformer checks the list before RankingTypeMapper runs; singleErrorResolver
        // comes after every mapping step, so errors from any earlier stage reach it.
        val disposable = rankingRepository.remote.getRankingTypeList()
                .map(RankingTypeListMapper)
                .compose(ErrorHandlingTransformer)
                .map(RankingTypeMapper)
                .compose(rankingRepository.factory.remote().singleErrorResolver())
                .doOnError(ErrorHandlerConsumer<Throwable>(0, this))
                .subscribe(RankingTypesConsumer<List<RankingType>>(this), ErrorHandlerConsumer<Throwable>(1, this))

        disposables.add(disposable)
    }

}
