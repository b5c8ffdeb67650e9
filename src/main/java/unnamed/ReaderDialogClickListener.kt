/*
 * Handles the SubscribeDialog buttons in the reader, chosen by kind. Kind 0 either sends the user
 * to PayActivity or subscribes or unsubscribes the chapter. Kind 1 reloads the chapter and clears
 * loading. Kind 2 only calls onFinish. Each path reaches the ReaderActivity and chapter id through
 * the dialog's listener, cast to ChapterLoadCallback. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.View
import app.model.User
import app.reader.batch.SubscribeDialog
import app.reader.listener2.ChapterLoadCallback
import reader.presenter.ReaderLoadRunnable
import com.norleren.comic.app.payment.PayActivity

class ReaderDialogClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = owner as SubscribeDialog
                // A balance equal to the price counts as enough. On the pay path the dialog is not
                // dismissed, so it stays open behind PayActivity.
                if (dialog.totalSurplus < dialog.price) {
                    dialog.context.startActivity(PayActivity.createIntent(dialog.context, true))
                } else {
                    val listener = dialog.listener
                    if (listener != null) {
                        // checkBox must be set, since !! throws on null. Its state is saved as the
                        // auto-subscribe setting whether or not single is true.
                        val checked = dialog.checkBox!!.isChecked
                        val single = dialog.single
                        val callback = listener as ChapterLoadCallback
                        val readerActivity = callback.activity
                        val chapterId = callback.chapterInfo.id
                        readerActivity.viewModel.setAutoSubscribe(checked)
                        if (single) {
                            readerActivity.subscribeChapter(chapterId)
                            readerActivity.publishLoading(true)
                            // Subscribe through the reader's view model and keep the disposable there
                            val viewModel = readerActivity.viewModel
                            // The reader is marked as loading before the request starts.
                            // ReaderLoadRunnable runs only once the subscription completes.
                            val disposable = viewModel.repository.subscribeChapters(
                                (viewModel.userRepository.getUser().blockingFirst() as User).id,
                                viewModel.bookId,
                                intArrayOf(1),
                                0
                            ).doOnComplete(ReaderLoadRunnable(viewModel)).subscribe()
                            viewModel.disposables.add(disposable)
                        } else {
                            readerActivity.unsubscribeChapter(chapterId)
                        }
                    }
                    dialog.dismiss()
                }
            }
            1 -> {
                val dialog = owner as SubscribeDialog
                val listener = dialog.listener
                if (listener != null) {
                    val callback = listener as ChapterLoadCallback
                    callback.activity.loadChapter(callback.chapterInfo.id, true)
                    callback.activity.publishLoading(false)
                }
                // The dialog is dismissed even when no listener is set.
                dialog.dismiss()
            }
            2 -> {
                val dialog = owner as SubscribeDialog
                val listener = dialog.listener
                if (listener != null) {
                    (listener as ChapterLoadCallback).onFinish()
                }
            }
            else -> throw NullPointerException()
        }
    }

}
