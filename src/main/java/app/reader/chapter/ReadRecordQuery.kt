package app.reader.chapter

import app.model.User

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ReadRecordQuery(
    private val presenter: ChapterReadPresenter,
) : Function<User, SingleSource<IntArray>> {
    /**
     * The user's bought chapters of this book as kept locally, read once.
     */
    override fun apply(
        user: User,
    ): SingleSource<IntArray> = presenter.repository.observeSubscribedChapterIds(user.id, presenter.bookId).firstOrError()
}
