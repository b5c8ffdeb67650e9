/*
 * Pages through reward records on top of DataSource: loadPage sends failures to
 * RewardListLoadingConsumer and lists to RewardListConsumer, keeping each subscription in the
 * inherited composite; refresh restarts from the first page.
 */
package app.record

import app.model.ReadTimeRecord
import app.tag.RecordRepository

class RewardListPresenter(
    private val recordRepository: RecordRepository
) : DataSource<ReadTimeRecord>() {

    override fun loadPage(page: Int) {
        disposables.add(recordRepository.getRewardList(page)
            .doOnError(RewardListLoadingConsumer(this))
            .subscribe(RewardListConsumer<Any>(this)))
    }

    override fun refresh() {
        dispose()
        loadFirstPage()
    }
}
