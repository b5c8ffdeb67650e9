/*
 * A function value that lets a string source drive the activity's toasts without depending on the
 * activity type.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

/**
 * Sends each message string to activity.showToast.
 */
internal class ShowMessageFunction(private val activity: NovelDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToast(message)
    }
}
