/*
 * Drives the download list's selection bar in a DownloadFragment. Branch 0 toggles select-all from
 * the checkbox state. Branch 1 takes the selected book ids, shows a loading dialog, passes each id
 * to DownloadManager2, removes the books from the cache repository and resets the selection UI.
 * ShowLoadingAction runs once the removal completes.
 */
package unnamed

import app.cache.repository.CacheRepository
import app.comic.data.ChapterRemoteSource as DownloadRepository
import app.presenter.bookshelf.ShowLoadingAction
import app.download.DownloadManager2
import app.fiery.bookshelf.BookshelfFragment as BookShelfFragment
import app.ui.tabs.download.DownloadFragment
import app.util.ToastUtils
import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity
import com.dalnetec.i18n.app.R
import io.reactivex.functions.Consumer

class DownloadDeleteConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      0 -> with(target as DownloadFragment) {
        selectAll.let {
          if (it.isChecked) {
            it.isChecked = false
            adapter.clearSelection()
          } else {
            it.isChecked = true
            adapter.selectAll()
          }
        }
      }
      1 -> with(target as DownloadFragment) {
        val ids = adapter.selectedIds()
        // With nothing selected only a hint toast is shown and nothing is removed.
        if (ids.isEmpty()) {
          ToastUtils.showToast(context, getString(R.string.hint_delete_data))
        } else {
          loadingDialog.message = getString(R.string.download_list_delete_hint)
          // Touches outside the dialog cannot close it while the deletion runs.
          loadingDialog.setCanceledOnTouchOutside(false)
          loadingDialog.show()
          ids.forEach {
            DownloadManager2.postCurrentBook(it)
          }
          val model = viewModel
          val repository = model.downloadRepository as DownloadRepository
          val disposable = (repository.factory.cache as CacheRepository)
            .removeBooks(ids.toIntArray())
            .doOnComplete(ShowLoadingAction(model))
            .subscribe()
          model.disposables.add(disposable)
          adapter.clearSelection()
          // The edit box is unchecked only when the host activity is a DownLodActivity.
          val activity = requireActivity()
          if (activity is DownLodActivity) activity.uncheckEditBox()
          val parent = parentFragment
          if (parent is BookShelfFragment) parent.exitSelectionMode()
        }
      }
      else -> throw NullPointerException()
    }
  }
}
