/*
 * Publishes each received int array as selectedIndices, whose ids downloadSelected then skips.
 */
package app.data.refresh

class IndexRangeConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<IntArray> {
    override fun accept(value: IntArray) {
        presenter.selectedIndices.subject.onNext(value)
    }
}
