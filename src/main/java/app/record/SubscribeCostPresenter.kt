/*
 * Pages through chapter costs for the costId fixed at construction, so every page request carries
 * the same id. Failures go to SubscribeCostLoadingConsumer and lists go to RecordListConsumer,
 * while refresh calls dispose() and then loadFirstPage().
 */
package app.record

import app.model.ChapterInfo
import app.tag.RecordRepository

class SubscribeCostPresenter(
    private val costId: Int,
    private val recordRepository: RecordRepository
) : DataSource<ChapterInfo>() {

    override fun loadPage(page: Int) {
        disposables.add(recordRepository.getSubscribeCostDetail(costId, page)
            .doOnError(SubscribeCostLoadingConsumer(this))
            .subscribe(RecordListConsumer<Any>(this)))
    }

    override fun refresh() {
        dispose()
        loadFirstPage()
    }
}
