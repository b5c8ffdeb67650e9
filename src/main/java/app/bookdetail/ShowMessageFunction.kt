/*
 * Shows each received message string as a toast through the activity's showToast.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity

internal class ShowMessageFunction(private val activity: BookDetailActivity) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        activity.showToast(p1)
    }
}
