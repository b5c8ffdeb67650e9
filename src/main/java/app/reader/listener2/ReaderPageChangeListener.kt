/*
 * Reacts to reader page events. A page change makes the cached chapter at that index current, logs
 * a chapter analytics event, highlights the chapter in the catalog adapter and updates the page
 * indicator. Progress updates set the controller's progress range.
 */
package app.reader.listener2

import app.analysis.store.AnalysisTracker
import app.injection.AppProvider
import com.zalratec.core.BookPageView2
import com.zalratec.view.ReaderActivity
import java.util.HashMap

class ReaderPageChangeListener(val activity: ReaderActivity) : BookPageView2.ReaderEventListener {
    override fun onPageChanged(index: Int) {
        val viewModel = activity.viewModel
        val chapter = viewModel.chapterCache[index]
        // With no cached chapter at this index, the previous current chapter stays and is reported
        // again.
        if (chapter != null) {
            viewModel.currentChapter = chapter
        }
        val current = activity.viewModel.requireCurrentChapter()
        val eventProperties = HashMap<String, String>()
        eventProperties["book_id"] = activity.bookId.toString()
        eventProperties["chapter_id"] = current.id.toString()
        AnalysisTracker.recordEvent("event_reader_chapter",
                AppProvider.mProviderImpl.userRepository.getUserId(),
                eventProperties
        )
        activity.adapter.selectedId = current.id
        activity.adapter.notifyDataSetChanged()
        activity.controllerView.setPageIndicator(current.name)
    }

    override fun updateProgress(progress: Int, total: Int, start: Int, end: Long) {
        // The maximum is the last index: a total of 10 gives a range ending at 9.
        activity.controllerView.setProgressRange(progress, total - 1)
    }
}
