package app.data.secondary

import app.model.BookSummary
import app.model.Pagination
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.TagI
import io.reactivex.disposables.CompositeDisposable

class ComicFeedPresenter(
    private val navigationRepository: TagI
): PresenterContract {
    private val disposables = CompositeDisposable()
    val resultSubject = StateHolder<Resource<Pagination<BookSummary>>>()
    private var currentPage = 0

    override fun onStart() {
        // currentPage is never reassigned in this class, so every onStart passes 0 as the second
        // argument.
        val disposable = navigationRepository.progressComics(0, currentPage).doOnError(SecondaryErrorHandler<Any>(this)).subscribe(SecondaryResultConsumer<Any>(this));
        disposables.add(disposable)
    }
}
