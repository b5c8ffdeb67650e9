/*
 * Opens a RewardDialog for the activity's current book through its fragment manager; nothing opens
 * when the activity has no book.
 */
package app.novel.detail.binding

import androidx.fragment.app.FragmentManager

internal class ShowRewardDialogLambda(private val outer: NovelDetailLoadObserver) : () -> Unit {
    override fun invoke() {
        if (outer.activity.book != null) {
            val dialog = RewardDialog()
            val fm: FragmentManager = outer.activity.supportFragmentManager
            dialog.book = outer.activity.book
            dialog.show(fm, "RewardDialog")
            // The balances start at zero, and onViewCreated shows them until the presenter's
            // balance emission replaces them.
            dialog.coinBalance = 0
            dialog.beanBalance = 0
        }
    }
}
