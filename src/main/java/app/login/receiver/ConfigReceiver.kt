/*
 * Refreshes a presenter on any broadcast: it casts its listener to ItemActionHandler, takes that
 * handler's fragment and asks AccountCenterFragment for the fragment's presenter.
 */
package app.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import accountcenter.AccountCenterFragment
import accountcenter.ItemActionHandler

class ConfigReceiver(private val listener: ConfigListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // ConfigListener declares nothing, so this cast is what reaches the fragment. It throws if
        // the listener is not an ItemActionHandler.
        AccountCenterFragment.getPresenter((listener as ItemActionHandler).fragment).refresh()
    }

    interface ConfigListener

}
