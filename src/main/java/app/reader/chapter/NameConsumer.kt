/*
 * Pushes each emitted name string into the presenter's titleState.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class NameConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<String> {
    override fun accept(name: String) {
        presenter.titleState.subject.onNext(name)
    }
}
