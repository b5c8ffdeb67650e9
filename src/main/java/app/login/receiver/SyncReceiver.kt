/*
 * Refreshes a presenter on any broadcast: it casts its listener to CallbackAdapter, takes that
 * adapter's fragment and asks WelfareFragment for the fragment's presenter.
 */
package app.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.benefit.mapping.CallbackAdapter
import app.benefit.mapping.WelfareFragment

class SyncReceiver(private val listener: SyncListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // SyncListener declares nothing, so this cast is what reaches the fragment. It throws if
        // the listener is not a CallbackAdapter.
        WelfareFragment.getPresenter((listener as CallbackAdapter).fragment).refresh()
    }

    interface SyncListener

}
