package app.reader.chapter

import app.model.BookSummary2
import app.state.Resource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The last step of the book load: the chapter list goes on as the load's result.
 */
class SubscribeCheckFunction(
    private val presenter: ChapterReadPresenter,
) : Function<Resource<List<BookSummary2>>, SingleSource<Resource<List<BookSummary2>>>> {
    override fun apply(groups: Resource<List<BookSummary2>>): SingleSource<Resource<List<BookSummary2>>> =
        Single.just(groups)
}
