/*
 * Builds a BookDownloadPresenter for the fragment's book id, using the download and book data
 * repositories from the app-wide AppProvider. Each invoke creates a new presenter.
 */
package app.download.ui

import app.data.refresh.BookDownloadPresenter
import app.injection.AppProvider

class DownloadViewModelFactory(private val fragment: DownloadManagerFragment) : () -> BookDownloadPresenter {
    override fun invoke(): BookDownloadPresenter {
        val bookId = DownloadManagerFragment.getBookId(fragment)
        val downloadRepository =
            AppProvider.mProviderImpl.downloadRepository
        val bookDataRepository =
            AppProvider.mProviderImpl.bookDataRepository
        return BookDownloadPresenter(bookId, downloadRepository, bookDataRepository)
    }

}
