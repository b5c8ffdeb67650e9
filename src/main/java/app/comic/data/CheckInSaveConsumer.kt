/*
 * Marks the current user as signed in within the cache whenever a check-in reply arrives.
 */
package app.comic.data

import com.norleren.comic.remote.model.DialogRecommendModel
import io.reactivex.functions.Consumer

class CheckInSaveConsumer(val owner: UserRepository) : Consumer<DialogRecommendModel>{

  override fun accept(it: DialogRecommendModel) {
    // Blocks until observeUser emits; a null first user throws here.
    owner.factory.cache.updateSignIn(owner.observeUser().blockingFirst()!!.userId, true)
  }

}
