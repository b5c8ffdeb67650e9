package app.bookdetail

import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import io.reactivex.functions.Predicate

internal class LoginCheckPredicate(private val activity: BookDetailActivity) : Predicate<Unit> {
    override fun test(unit: Unit): Boolean {
        // Passes only when logged in; the state is read again after LoginActivity.start runs.
        if (!activity.viewModel.isLoggedIn()) {
            LoginActivity.start(activity)
        }
        return activity.viewModel.isLoggedIn()
    }

}
