/*
 * Calls selectCount(20) on the view model held by the owning consumer's owner.
 */
package app.download.ui

class Select20Action(val owner: SecondStateConsumer) : () -> Unit {
    override fun invoke() {
        owner.owner.mViewModel.selectCount(20)
    }

}
