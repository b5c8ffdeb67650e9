/*
 * Receives Firebase Cloud Messaging callbacks. Data-only messages go to a handler picked by their
 * "data_action" value. Messages that carry a notification payload are posted as a system
 * notification on a channel that is created on demand. A tap on that notification opens the
 * message's click action if some activity resolves it, and otherwise opens the app's launcher
 * entry. A refreshed token is saved to preferences and then a push-registration job is scheduled.
 */
package com.dalnetec.i18n.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalnetec.i18n.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.job.showPushRegisterJob
import app.reader.util.ReaderPrefs
import app.push.ActionDataHandler
import app.push.NotificationDataHandler

class FCMService : FirebaseMessagingService() {
    private val logTag = "FCMService"


    /**
     * Lazy, so the system service is looked up on first use, once the service has a context, and
     * not while the object is being constructed.
     */
    private val notificationManagerLazy = lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun getNotificationManager(): NotificationManager = notificationManagerLazy.value

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        "From: ${remoteMessage.from}"

        remoteMessage.apply {
            // Only messages without a notification part reach the handlers. "act" selects
            // ActionDataHandler, any other value selects the no-op handler, and a missing key
            // skips handling entirely.
            if (data.isNotEmpty() && notification == null) {
                data["data_action"]?.let {
                    when (it) {
                        "act" -> ActionDataHandler(applicationContext)
                        else -> NotificationDataHandler.NoOpDataHandler()
                    }
                }?.handle(data)
            }

            notification?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = applicationContext.getString(R.string.notification_channel_id)
                    val channelName = applicationContext
                            .getString(R.string.notification_channel_name)
                    // The channel is created once and then reused. The builder below uses the same
                    // channel id string, so on Android O and later the post goes to this channel.
                    if (getNotificationManager().getNotificationChannel(channelId) == null) {
                        NotificationChannel(channelId, channelName,
                                NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = channelName
                            getNotificationManager().createNotificationChannel(this)
                        }
                    }
                }

                val notificationBuilder = NotificationCompat.Builder(applicationContext,
                        applicationContext.getString(R.string.notification_channel_id)).apply {
                    setOnlyAlertOnce(true)
                    setSmallIcon(R.mipmap.ic_launcher)
                }

                // The message's extras are copied onto the click intent so that the opened
                // activity can read them.
                val intent = Intent().apply {
                    putExtras(remoteMessage.toIntent())
                }

                val actionString = it.clickAction

                actionString?.let {
                    println("ACTION:$it")
                    // Checks whether any activity accepts the click action with the DEFAULT
                    // category. If one does, the action is kept; if none does, the intent falls
                    // back to MAIN/LAUNCHER, the same as when no action was sent.
                    application.packageManager.queryIntentActivities(
                            Intent(it).addCategory(Intent.CATEGORY_DEFAULT),
                            PackageManager.GET_RESOLVED_FILTER)
                            .apply {
                                if (isNotEmpty()) intent.action =
                                        it else {
                                    intent.action = Intent.ACTION_MAIN
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                }
                            }
                }
                if (actionString == null) {
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                }

                // Converting the millisecond time to Int keeps only its low 32 bits, so the id can
                // be negative. notify with an id that is already showing replaces that
                // notification.
                val notificationId = System.currentTimeMillis().toInt()

                // Restricting the intent to this package means that only this app's activities can
                // receive the tap.
                intent.setPackage(applicationContext.packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The request code is the notification ID and FLAG_CANCEL_CURRENT is set, so each
                // notification keeps its own PendingIntent.
                notificationBuilder.setContentIntent(
                        PendingIntent.getActivity(applicationContext, notificationId, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT))
                notificationBuilder.setContentTitle(it.title)
                notificationBuilder.setContentText(it.body)
                notificationBuilder.setAutoCancel(true)
                // Priority affects only devices before Android O; from O onward the channel's
                // importance applies instead.
                notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH

                getNotificationManager().notify(notificationId,
                        notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        ReaderPrefs.mPreferences.edit().putString("fcm_token", refreshedToken).apply()
        showPushRegisterJob()
    }
}
