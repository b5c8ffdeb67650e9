package app.bookdetail

import b.w.V
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import io.reactivex.functions.Predicate

internal class LoginCheckPredicate(private val activity: BookDetailActivity) : Predicate<Unit> {
    override fun test(unit: Unit): Boolean {
        // Passes only when logged in; the state is read again after V.j runs.
        if (!getViewModel(activity).isLoggedIn()) {
            V.j(activity)
        }
        return getViewModel(activity).isLoggedIn()
    }

}
