/*
 * When invoked, opens SubscribeRecordActivity with the context from the given
 * ChapterRefreshConsumer's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordActivity

class OpenSubscribeRecordAction(private val fragment: ChapterRefreshConsumer): () -> Unit {
    override fun invoke() {
        SubscribeRecordActivity.start(fragment.presenter.requireContext())
    }
}
