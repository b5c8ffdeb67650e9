/*
 * Feeds the download shelf. On attach it queries download_book joined to BookStore, maps the rows
 * with DownloadBookItemFromCursor and keeps only ReadingRecord items. It passes them through
 * SubscriptionListMapper to LoadSuccessConsumer, and errors reach LoadFailureConsumer first. The
 * subscription is held in viewModel.disposables, not tied to this fragment's view.
 */
package app.ui.tabs.download

import android.content.Context
import app.cache.repository.CacheRepository
import app.cache.repository.DownloadBookItemFromCursor
import app.comic.data.ChapterRemoteSource
import app.comic.data.SubscriptionListMapper
import app.layout.ReadingRecord
import app.fiery.bookshelf.BaseShelfFragment
import app.presenter.bookshelf.LoadFailureConsumer
import app.presenter.bookshelf.LoadSuccessConsumer
import app.dialog.LoadingDialog

class DownloadFragment : BaseShelfFragment() {
    /**
     * Lazy, so the dialog is built on first use after attach, when requireContext can return a
     * context.
     */
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }

    // The names the delete and select-all consumers use.
    val loadingDialog: LoadingDialog get() = mLoadingDialog
    val selectAll get() = selectAllCheckBox

    companion object {
        fun create(): BaseShelfFragment = DownloadFragment()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These casts throw ClassCastException unless the repository is a ChapterRemoteSource over
        // a CacheRepository.
        val cursor = (viewModel.downloadRepository as ChapterRemoteSource).factory.cache as CacheRepository
        viewModel.disposables.add(cursor.provider.cache.createQuery("download_book",
                "SELECT BookStore.*, download_book.* FROM download_book JOIN BookStore  ON download_book.book_id=BookStore.id")
                .mapToList(DownloadBookItemFromCursor)
                .map { SubscriptionListMapper.apply(it.filterIsInstance<ReadingRecord>()) }
                .doOnError(LoadFailureConsumer(viewModel))
                .subscribe(LoadSuccessConsumer(viewModel)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
