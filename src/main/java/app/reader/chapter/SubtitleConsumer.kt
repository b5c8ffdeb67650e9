/*
 * Pushes each emitted subtitle string into the presenter's titleState.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class SubtitleConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<String> {
    override fun accept(subtitle: String) {
        presenter.titleState.subject.onNext(subtitle)
    }
}
