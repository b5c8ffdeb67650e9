/*
 * Casts each emitted value to User and pushes it onto the presenter's chapterItemSubject.
 */
package app.presenter.request

import app.model.User
import io.reactivex.functions.Consumer

class ChapterSubjectConsumer<T>(
    private val presenter: ChapterListPresenter
) : Consumer<T> {
    override fun accept(t: T) = presenter.chapterItemSubject.subject.onNext(t as User)
}
