/*
 * Gates an action on NovelDetailActivity by the view model's loaded flag, which is returned as the
 * predicate result. A stream filtered by it only lets events through while the flag is true.
 * Whenever the flag is false, the login screen is started and false is returned. Any other kind
 * throws NullPointerException.
 */
package unnamed

import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import io.reactivex.functions.Predicate

class LoginRequiredPredicate(val kind: Int, val owner: Any) : Predicate<Unit> {
    override fun test(it: Unit): Boolean {
        when (kind) {

            1 -> {
                var activity = owner as NovelDetailActivity
                // Kind 1 shows a toast and opens the login screen. Kind 0 passes the activity to
                // LoginActivity.start instead.
                if (!activity.viewModel.loaded) {
                    activity.showToast("请登录后再执行操作")
                    LoginActivity.start(activity)
                }
                // loaded is read again here, so the result reflects the flag at the moment of
                // return.
                return activity.viewModel.loaded
            }
            0 -> {
                var activity = owner as NovelDetailActivity
                if (!activity.viewModel.loaded) {
                    LoginActivity.start(activity)
                }
                return activity.viewModel.loaded
            }
            else -> throw NullPointerException()
        }
    }

}
