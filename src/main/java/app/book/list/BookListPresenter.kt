/*
 * Loads one page of book summaries for a section and a list kind, and publishes results and error
 * text through two BehaviorSubjects. loadPage builds a SearchModel from the constructor values and
 * passes it to searchBooks, or calls genreList directly for other kinds. Both paths map the API
 * reply to a Pagination and wrap it in a Resource. Failures become an ERROR Resource, so the error
 * consumers run only for errors thrown after onErrorReturn. Each subscription is kept in
 * disposables, so clearing it stops pending requests.
 */
package app.book.list

import app.comic.data.ChapterPageMapper
import app.comic.data.PaginationMapper
import app.comic.data.RemoteGateway
import app.injection.AppProvider
import app.model.BookSummary
import app.model.Pagination
import app.presenter.PresenterContract
import app.data.mapper.ComicRepository
import app.state.Resource
import app.tag.TagI
import com.norleren.comic.remote.model.SearchModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class BookListPresenter(
    private val section: Int,
    private val mClassTd: String,
    private val mClassType: String
) : PresenterContract {
    val disposables = CompositeDisposable()
    private val mNavigationRepository: TagI

    /**
     * The error consumers write here; as a BehaviorSubject it gives a new subscriber the latest
     * text at once.
     */
    val titleSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    /**
     * A late subscriber gets only the most recent page Resource, not earlier pages.
     */
    val resultSubject: BehaviorSubject<Resource<Pagination<BookSummary>>> =
        BehaviorSubject.create<Resource<Pagination<BookSummary>>>()


    init {
        // The repository is read once, at construction; later changes to AppProvider's provider
        // are not seen by this presenter.
        mNavigationRepository = AppProvider.mProviderImpl.navigationRepository
    }

    /**
     * No subscribeOn or observeOn is applied here, so the request and the consumers run on
     * whatever thread the API observable uses.
     */
    fun searchBooks(szm: SearchModel) {
        // The casts require the navigation repository to be a RemoteGateway backed by a
        // ComicRepository. Anything else throws ClassCastException.
        val rd = ((mNavigationRepository as RemoteGateway).factory.remoteSource as ComicRepository).provider.getApiService()
        // Both map steps come before onErrorReturn, so a failure inside either mapping also
        // becomes the ERROR Resource.
        rd.search(szm).map(
            ChapterPageMapper
        )
            .map(
                BookSuccessMapper.instance
            )
            .onErrorReturn(
                BookListErrorMapper.instance
            )
            .subscribe(
                BookListSuccessConsumer(this),
                BookListErrorConsumer(this)
            ).also {
                // CompositeDisposable does not drop finished entries, so each call adds one more
                // until disposables is cleared.
                disposables.add(it)
            }


    }

    /**
     * Every branch except DONE parses mClassType with toInt, which throws NumberFormatException
     * for a non-numeric value.
     */
    fun loadPage(offset: Int) {
        val szm = SearchModel()
        szm.section = section
        szm.offset = offset
        println("requestList:$mClassTd")
        when (mClassTd) {
            "CLASS_ID" -> {
                szm.categoryId = mClassType.toInt()
                searchBooks(szm)
            }
            "DONE" -> {
                // DONE sends status 2 and no category id; mClassType is not read in this branch.
                szm.status = 2
                searchBooks(szm)
            }
            "SUBCLASS_ID" -> {
                szm.subcategoryId = mClassType.toInt()
                searchBooks(szm)
            }
            else -> {
                // Any other list type is requested as a genre list
                ((mNavigationRepository as RemoteGateway).factory.remoteSource as ComicRepository).provider.getApiService()
                    .genreList(mClassType.toInt(), mClassTd, offset, 15)
                    .map(PaginationMapper)
                    .map(GenreSuccessMapper.instance)
                    .onErrorReturn(GenreErrorMapper.instance)
                    .subscribe(
                        GenreSuccessConsumer(this),
                        GenreErrorConsumer(this)
                    ).also {
                        disposables.add(it)
                    }
            }
        }
    }
}
