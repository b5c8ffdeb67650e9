/*
 * Publishes the string returned by reportChapter into the presenter's titleState.
 */
package app.reader.chapter

import io.reactivex.functions.Consumer

class TitleConsumer(
    private val presenter: ChapterReadPresenter,
) : Consumer<String> {
    override fun accept(tag: String) {
        presenter.titleState.subject.onNext(tag)
    }
}
