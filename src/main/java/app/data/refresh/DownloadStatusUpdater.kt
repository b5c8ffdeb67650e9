/*
 * Forwards pause, progress and downloaded-file requests straight to downloadRepository and keeps
 * no download state of its own beyond chapterIdsSubject.
 */
package app.data.refresh

import app.model.BookSummary2
import app.presenter.PresenterContract
import app.state.EventSubject
import app.tag.TagH

class DownloadStatusUpdater(
    val downloadRepository: TagH
): PresenterContract {
    val chapterIdsSubject = EventSubject<List<BookSummary2>>()

    override fun onStart() {

    }

    override fun onStop() {

    }

    fun validateChapterIds(bookId: Int, chapterIds: IntArray) {

    }

    fun pauseAllDownloads() {
        downloadRepository.pauseAllDownloads()
    }

    fun updateChapterProgress(bookId: Int, chapterId: Int, name: String, tmpFile: String, userList: Boolean) {
        // All five arguments pass through unchanged and in the same order.
        downloadRepository.updateChapterProgress(bookId, chapterId, name, tmpFile, userList)
    }

    /**
     * Returns the repository's array as given, with no filtering here.
     */
    fun getDownloadedFiles(bookId: Int, chapterId: Int): Array<String> = downloadRepository.getDownloadedFiles(bookId, chapterId)
}
