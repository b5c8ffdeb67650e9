package app.comic.data

import app.model.PopupAct

/**
 * The signed-in user's act for one popup position, if one is running now.
 */
class UserPopupLoader(private val repository: PopupRepository, private val position: Int) : () -> PopupAct? {
    override fun invoke(): PopupAct? {
        val userId = repository.factory.cache.getCurrentUser()?.userId ?: 0
        val now = System.currentTimeMillis() / 1000
        return repository.loadActs(userId).firstOrNull { it.popPosition == position && now in it.startTime..it.endTime }
    }
}
