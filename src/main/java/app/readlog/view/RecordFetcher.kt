/*
 * Fetches one read-log page of 15 items for the given first argument. The response goes through
 * ErrorHandlingTransformer, ReadLogPageMapper and the remote error resolver, then becomes a
 * PageState. Errors turn into an Error state instead of failing the stream.
 */
package app.readlog.view

import app.comic.data.ConfigRepositoryImpl
import app.comic.data.ReadLogPageMapper
import app.data.mapper.ComicRepository
import app.data.mapper.ErrorHandlingTransformer
import com.norleren.comic.remote.model.ReadLogItemModel
import com.norleren.comic.remote.model.PaginationModel
import io.reactivex.Single
import io.reactivex.functions.Function

internal class RecordFetcher(private val presenter: ReadLogViewModel) : Function<Int, Single<PageState>> {
    override fun apply(offset: Int): Single<PageState> {
        // These casts need these concrete types; any other implementation throws
        // ClassCastException here.
        val repository = presenter.mRecordRepository as ConfigRepositoryImpl
        val readLog = (repository.factory.remoteSource as ComicRepository).provider.getApiService()
            .getUserReadLog(offset, 15)
            .compose<PaginationModel<ReadLogItemModel>>(ErrorHandlingTransformer)
            .map(ReadLogPageMapper)
            .compose(repository.factory.remote.singleErrorResolver())
        return readLog
            .map(ToPageState)
            .onErrorReturn(ToErrorState)
    }
}
