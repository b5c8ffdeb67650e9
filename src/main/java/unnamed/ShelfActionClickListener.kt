/*
 * Two click actions on a RankingFragment. Kind 0 calls ToastUtils.hideKeyboard with the host
 * activity's decor view. Kind 1 shows the loading state, resets paging and reloads.
 */
package unnamed

import android.view.View
import app.bookdetail.novel.ui.RankingFragment
import app.util.ToastUtils

class ShelfActionClickListener(@JvmField val kind: Int, @JvmField val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A fragment not attached to an activity throws NullPointerException here.
                val activity = (owner as RankingFragment).activity
                    ?: throw NullPointerException()
                ToastUtils.hideKeyboard(activity.window.decorView)
                return
            }
            1 -> {
                val fragment = owner as RankingFragment
                fragment.stateHelper.layout.showLoading()
                // Paging is reset before load, so load starts from the reset paging state and not
                // the last page reached.
                fragment.viewModel.paging.reset()
                fragment.viewModel.load()
                return
            }
            else -> throw NullPointerException()
        }
    }
}
