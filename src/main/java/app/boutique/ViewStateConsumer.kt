/*
 * Forwards each state from the presenter's stream to the fragment's handleResult.
 */
package app.boutique

import app.model.AdRecommendations
import app.state.Resource
import io.reactivex.functions.Consumer

class ViewStateConsumer(private val fragment: BoutiqueFragment) :
        Consumer<Resource<AdRecommendations>> {

    override fun accept(state: Resource<AdRecommendations>) {
        fragment.handleResult(state)
    }
}
