package app.comic.data

import app.model.PopupAct
import kotlin.jvm.internal.Ref

/**
 * The act for one popup position when nobody is signed in: it is offered once per presenter,
 * the count remembering how often it was.
 */
class RefPopupLoader(private val repository: PopupRepository, private val count: Ref.IntRef, private val position: Int) : () -> PopupAct? {
    override fun invoke(): PopupAct? {
        if (count.element > 0) {
            return null
        }
        val now = System.currentTimeMillis() / 1000
        val act = repository.loadActs(0).firstOrNull { it.popPosition == position && now in it.startTime..it.endTime }
        if (act != null) {
            count.element++
        }
        return act
    }
}
