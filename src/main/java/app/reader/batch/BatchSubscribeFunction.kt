package app.reader.batch

import i.b.d.f_2

class BatchSubscribeFunction(
    val viewModel: BatchSubscribeViewModel
) : f_2<Int, Any> {
  override fun apply(count: Int): Any {
    // With no id list available, count must be zero.
    val chapterIds = viewModel.availableChapterIds.l() ?: emptyList()
    // Takes the first count ids; subList throws unless count is within 0..size.
    val batchIds = chapterIds.subList(0, count)
    return viewModel.factory.batchSubscribeInfo(viewModel.bookId, batchIds.toIntArray())
        .b(BatchInfoConsumer(this))
        .a(BatchInfoErrorConsumer(this))
        .c()
        .d()
  }
}
