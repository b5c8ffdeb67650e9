/*
 * Handles taps on rows of the download manager list. In edit mode a tap only toggles the row's
 * selection. Otherwise the row's state picks the action. A paused chapter resumes after a network
 * check, either directly on Wi-Fi or after a mobile-data confirmation dialog. A completed chapter
 * opens the reader. A queued or downloading chapter has its progress and stored state updated, and
 * any other state is ignored.
 */
package app.download.ui

import android.view.View
import app.download.DownloadManager2
import app.download.RemoveItemTask
import app.model.DownloadChapter
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.reader.ReaderActivity
import com.dalnetec.i18n.app.R

//------------------下载管理----------------------
class DownloadItemClickListener(val fragment: DownloadManagerFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Edit mode is checked first, so taps made while selecting never start downloads or open
        // the reader.
        if (DownloadManagerFragment.getAdapter(fragment).isEditMode()) {
            DownloadManagerFragment.getAdapter(fragment).toggleSelection(position)
            return
        }
        when {
            // The branches are tested in order, so a row is handled only by the first state that
            // matches.
            DownloadManagerFragment.getAdapter(fragment).isPausing(position) -> {
                if (!ToastUtils.isNetworkAvailable(fragment.requireContext())) {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.detail_network_check)
                    )
                    return
                }
                val chapter = DownloadManagerFragment.getAdapter(fragment).data[position] as DownloadChapter
                // On Wi-Fi the download starts at once, with no prompt.
                if (ToastUtils.isWifiConnected(fragment.requireContext())) {
                    DownloadManagerFragment.presenterOf(fragment).downloadChapter(chapter.chapterId)
                    return
                }
                val dialog = DownloadConfirmDialog().apply {
                    titleText = fragment.getString(R.string.download_no_wifi)
                    messageText = fragment.getString(R.string.download_mobile_web_hint)
                    confirmText = fragment.getString(R.string.yes)
                    // The confirm handler receives this listener and the tapped chapter; the
                    // cancel handler receives the dialog itself.
                    confirmListener = DownloadClickListener(this@DownloadItemClickListener, chapter)
                    cancelListener = DismissClickListener(this)
                }
                dialog.showDialog(fragment.requireFragmentManager())
            }
            DownloadManagerFragment.getAdapter(fragment).isCompleted(position) -> {
                // The reader is opened with the fragment's book id and the row's adapter item id,
                // converted from Long to Int.
                ReaderActivity.start(fragment.requireContext(), DownloadManagerFragment.getBookId(fragment), DownloadManagerFragment.getAdapter(fragment).getItemId(position).toInt())
            }
            DownloadManagerFragment.getAdapter(fragment).isQueuedOrDownloading(position) -> {
                if (!ToastUtils.isNetworkAvailable(fragment.requireContext())) {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.detail_network_check)
                    )
                    return
                }
                val chapter = DownloadManagerFragment.getAdapter(fragment).data[position] as DownloadChapter
                DownloadManager2.updateProgress(chapter.bookId, chapter.chapterId)
                // The chapter is passed to DownloadManager2 first and then to the repository's
                // updateChapterState.
                DownloadManagerFragment.presenterOf(fragment).downloadRepository.updateChapterState(chapter.bookId, chapter.chapterId)
            }
            else -> {
            }
        }
    }

}
