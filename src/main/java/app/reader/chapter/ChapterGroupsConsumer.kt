package app.reader.chapter

import app.model.BookSummary2
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes the loaded chapter list, which the reader screen opens chapters from.
 */
class ChapterGroupsConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<Resource<List<BookSummary2>>> {
    override fun accept(groups: Resource<List<BookSummary2>>) {
        presenter.chapterGroups.subject.onNext(groups)
    }
}
