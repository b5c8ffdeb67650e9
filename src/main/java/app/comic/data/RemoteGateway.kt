package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.BookSummary
import app.model.Genre
import app.model.Pagination
import app.tag.TagI
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.SearchBookModel
import com.norleren.comic.remote.model.SearchModel
import io.reactivex.Single

/**
 * The navigation pages: the genres of a section (v1/book.classlist) and the book lists searched in
 * it (v1/search.multi): status 1 is still being published, order 1 the most read, order 2 the
 * latest updated. The ranking page (progressComics) ranks the books still being published by
 * reads.
 */
class RemoteGateway(val factory: DataRepository) : TagI {

    override fun progressComics(offset: Int, section: Int): Single<Pagination<BookSummary>> =
        search(SearchModel(offset = offset, limit = 15, section = section, status = 1, order = 1))

    override fun hotComics(section: Int, offset: Int, limit: Int): Single<Pagination<BookSummary>> =
        search(SearchModel(offset = offset, limit = limit, section = section, order = 1))

    override fun latestComics(section: Int, offset: Int, limit: Int): Single<Pagination<BookSummary>> =
        search(SearchModel(offset = offset, limit = limit, section = section, order = 2))

    fun loadNavigationGenres(sectionId: Int): Single<List<Genre>> {
        return factory.remote.provider.getApiService().genre(sectionId)
            .map(GenreListMapper)
            .compose(factory.remote.singleSchedulers())
    }

    private fun search(model: SearchModel): Single<Pagination<BookSummary>> {
        return factory.remote.provider.getApiService().search(model)
            .compose<PaginationModel<SearchBookModel>>(ErrorHandlingTransformer)
            .map(ChapterPageMapper)
            .compose(factory.remote.singleSchedulers())
            .compose(factory.remoteSource.singleErrorResolver())
    }
}
