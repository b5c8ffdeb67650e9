/*
 * Rx Consumer that passes each PopupAct to the fragment's handleWelfare.
 */
package app.home.store

import app.model.PopupAct
import io.reactivex.functions.Consumer

class ProfileConsumer(val fragment: NovelStoreFragment) :
    Consumer<PopupAct> {
    override fun accept(act: PopupAct) {
        fragment.handleWelfare(act)
    }
}
