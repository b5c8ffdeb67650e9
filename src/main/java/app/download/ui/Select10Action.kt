/*
 * Calls selectCount(10) on the view model held by the owning consumer's owner.
 */
package app.download.ui

class Select10Action(val owner: InitialStateConsumer) : () -> Unit {
    override fun invoke() {
        owner.owner.mViewModel.selectCount(10)
    }

}
