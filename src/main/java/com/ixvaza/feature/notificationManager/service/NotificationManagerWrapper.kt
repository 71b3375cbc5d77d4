/*
 * Thin layer over the system NotificationManager, which is fetched once from the given context. It
 * creates channels only where the platform supports them and forwards notify calls, with or
 * without a tag.
 */
package com.ixvaza.feature.notificationManager.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ixvaza.feature.notificationManager.model.NotificationChannelWrapper

class NotificationManagerWrapper(context: Context) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

    fun createNotificationChannel(channel: NotificationChannelWrapper?) {
        // A null channel or an API level below O does nothing. Creating a channel whose id already
        // exists does not change its importance.
        if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.toNotificationChannel()?.let { notificationChannel ->
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    fun notify(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    /**
     * The tag and the id together identify the notification, so the same id under a different tag
     * posts a separate notification.
     */
    fun notify(tag: String, id: Int, notification: Notification) {
        notificationManager.notify(tag, id, notification)
    }
}
