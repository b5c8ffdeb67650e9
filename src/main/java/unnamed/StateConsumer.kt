/*
 * Passes an integer ComponentResource to a WelfareFragment. Kind 0 hands it to handleClaimState,
 * kind 1 to showErrorToast, and any other kind throws NullPointerException.
 */
package unnamed

import app.reader.util.ComponentResource
import app.benefit.mapping.WelfareFragment
import io.reactivex.functions.Consumer

class StateConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<ComponentResource<Int>> {
    override fun accept(resource: ComponentResource<Int>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as WelfareFragment).showErrorToast(resource)
        } else {
            (owner as WelfareFragment).handleClaimState(resource)
        }
    }
}
