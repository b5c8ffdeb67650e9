package app.reader.chapter

import app.comic.data.ReadingRepository
import app.model.User

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ReadRecordQuery(
    private val presenter: ChapterReadPresenter,
) : Function<User, SingleSource<IntArray>> {
    /**
     * Assumes the repository is a ReadingRepository; any other BookSource makes this cast throw.
     */
    override fun apply(
        user: User,
    ): SingleSource<IntArray> = (presenter.repository as ReadingRepository).loadUnlockedChapterIds(user.id, presenter.bookId)
}
