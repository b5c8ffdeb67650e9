/*
 * Stores each emitted user's id as currentRecordId for buildChapterObservable and publishes the
 * user to recordState for the member check.
 */
package app.reader.chapter

import app.model.User

import io.reactivex.functions.Consumer

class ReadRecordSaver(
    private val presenter: ChapterReadPresenter,
) : Consumer<User> {
    override fun accept(user: User) {
        presenter.currentRecordId = user.id
        presenter.recordState.subject.onNext(user)
    }
}
