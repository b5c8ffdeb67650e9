/*
 * Passes each emitted Recommend to the fragment's bindRecommend.
 */
package app.benefit.mapping

import app.model.Recommend
import io.reactivex.functions.Consumer

class RecommendConsumer (private val fragment: WelfareFragment) : Consumer<Recommend> {
  override fun accept(recommend: Recommend) {
    fragment.bindRecommend(recommend)
  }

}
