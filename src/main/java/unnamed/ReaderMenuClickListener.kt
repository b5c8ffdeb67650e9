/*
 * Click handler for buttons on a ReaderActivity, with one action per kind. Kinds 0 to 2 need a
 * logged-in user and otherwise call loginAndRefresh. Kind 0 shows a hint or opens batch
 * subscription, 1 opens the comment editor, and 2 opens a chapter-error feedback page. Kind 3 logs
 * analytics and adds the book to the shelf. Kinds 4 to 6 share the book, open its detail page, or
 * only close the menu.
 */
package unnamed

import android.net.Uri
import android.view.View
import analytics.AnalyticsLogger
import app.comment.list.CommentEditDialog
import app.util.ToastUtils
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.component.web.ActWebActivity
import com.dalnetec.i18n.app.R
import com.zalratec.view.ReaderActivity
import config.AppConfig

class ReaderMenuClickListener(@JvmField val kind: Int, @JvmField val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val reader = owner as ReaderActivity
            if (reader.viewModel.isLoggedIn()) {
                // With a valid subscription only a hint toast appears. Otherwise batch subscribe
                // opens at the current chapter's id, with false as its second argument.
                if (reader.viewModel.isSubscriptionValid()) {
                    ToastUtils.showToast(reader, reader.getString(R.string.read_book_free_limit_hint))
                } else {
                    reader.showBatchSubscribe(reader.viewModel.requireCurrentChapter().id, false)
                }
            } else {
                reader.loginAndRefresh()
            }
                return
            }
            1 -> {
                val reader = owner as ReaderActivity
                if (reader.viewModel.isLoggedIn()) {
                    val dialog = CommentEditDialog.newCommentDialog(reader)
                    // requireCurrentChapter is reached only after the login check, so a logged-out
                    // user never calls it.
                    val chapterId = reader.viewModel.requireCurrentChapter().id
                    dialog.showDialog(reader.bookId, chapterId)
                } else {
                    reader.loginAndRefresh()
                }
                return
            }
            2 -> {
                val reader = owner as ReaderActivity
                if (reader.viewModel.isLoggedIn()) {
                    val item = reader.viewModel.requireCurrentChapter()
                    // The URL is baseH5Url plus a fixed path, with chapter_id and book_id appended
                    // as query parameters. For example, chapter 12 of book 34 adds
                    // ?chapter_id=12&book_id=34. The "" + id concatenation turns each id into a
                    // string.
                    val builder = Uri.parse(AppConfig.baseH5Url() + "feedback/chapter-error-add")
                        .buildUpon()
                        .appendQueryParameter("chapter_id", "" + item.id)
                        .appendQueryParameter("book_id", "" + reader.bookId)
                    ActWebActivity.WebActivityLauncher.openUrl(reader, builder.build().toString())
                } else {
                    reader.loginAndRefresh()
                }
                return
            }
            3 -> {
                val reader = owner as ReaderActivity
                // The same wishlist event goes to both AnalyticsLogger loggers, with no
                // parameters, before the popup closes.
                AnalyticsLogger.mFbLogger.logEvent("fb_mobile_add_to_wishlist", null)
                AnalyticsLogger.mFirebase.logEvent("add_to_wishlist", null)
                reader.popupView.popupWindow.dismiss()
                ToastUtils.showToast(reader, reader.getString(R.string.read_has_joined_shelf))
                // The book is marked as shelved locally first, then the view model adds it to the
                // shelf.
                reader.isSubscribed = true
                reader.viewModel.addToBookshelf()
                return
            }
            4 -> {
                val reader = owner as ReaderActivity
                val bookName = reader.book.book.name
                val title = reader.getString(R.string.share)
                val template = reader.getString(R.string.share_book_message)
                // String.format puts the book name into the share template. A template with no
                // placeholder leaves the name out.
                val message = String.format(template, bookName)
                ToastUtils.share(reader, title, message)
                // Kinds 4, 5 and 6 all end by dismissing the menu and hiding the reader controls.
                reader.popupView.popupWindow.dismiss()
                reader.controllerView.hideAll()
                return
            }
            5 -> {
                val reader = owner as ReaderActivity
                NovelDetailActivity.start(reader, reader.bookId)
                reader.popupView.popupWindow.dismiss()
                reader.controllerView.hideAll()
                return
            }
            6 -> {
                val reader = owner as ReaderActivity
                reader.popupView.popupWindow.dismiss()
                reader.controllerView.hideAll()
                return
            }
            else -> throw NullPointerException()
        }
    }
}
