/*
 * Calls selectCount(50) on the view model held by the owning consumer's owner.
 */
package app.download.ui

class Select50Action(val owner: ThirdStateConsumer) : () -> Unit {
    override fun invoke() {
        owner.owner.mViewModel.selectCount(50)
    }

}
