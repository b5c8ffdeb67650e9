/*
 * Helpers that each send one broadcast through LocalBroadcastManager, so only receivers registered
 * with it in this process under the matching action get it. Only the second welfare action carries
 * data, an Int extra named "type".
 */
package app.adapter

import android.content.Context
import android.content.Intent

fun sendLoginFragment(context: Context) {
    val intent = Intent("elritix.intent.action.USER_LOGIN_FRAG")
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun sendWelfare(context: Context) {
    val intent = Intent("elritix.intent.action.NEW_USER_WELFARE_ACTION")
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun sendLogin(context: Context) {
    val intent = Intent("elritix.intent.action.USER_LOGIN")
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun sendWelfareWithType(context: Context, type: Int) {
    val intent = Intent("elritix.intent.action.NEW_USER_WELFARE_ACTION2")
    intent.putExtra("type", type)
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
