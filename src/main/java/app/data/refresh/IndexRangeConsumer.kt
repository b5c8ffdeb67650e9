package app.data.refresh

class IndexRangeConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<IntArray> {
    override fun accept(value: IntArray) {
        // downloadSelected skips chapter ids found in this array.
        presenter.selectedIndices.subject.a(value)
    }
}
