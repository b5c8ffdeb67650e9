/*
 * Meets the presenter contract; calling clear does no work and keeps no state.
 */
package app.cache.size

import app.presenter.PresenterContract
import app.tag.TagO

class CacheCleaner(mSystemRepository: TagO) : PresenterContract {

  override fun clear() {
  }
}
