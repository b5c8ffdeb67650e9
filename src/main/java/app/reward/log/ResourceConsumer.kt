/*
 * Forwards each emitted value, cast to a resource of reward sections, to the fragment's
 * handleResult.
 */
package app.reward.log

import app.state.Resource
import io.reactivex.functions.Consumer

class ResourceConsumer(private val fragment: RewardLogFragment) : Consumer<Any> {
    override fun accept(resource: Any) {
        fragment.handleResult(resource as Resource<List<RewardLogViewModel.RewardSection>>)
    }
}
