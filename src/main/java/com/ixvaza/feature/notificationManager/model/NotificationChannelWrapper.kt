/*
 * Holds a notification channel's id, name, importance and sound, and turns them into a platform
 * NotificationChannel on Android O and later.
 */
package com.ixvaza.feature.notificationManager.model

import android.app.NotificationChannel
import android.net.Uri
import android.os.Build
import android.provider.Settings

class NotificationChannelWrapper(
        var id: String = DEFAULT_ID,
        var name: String = DEFAULT_NAME,
        var importance: NotificationChannelImportanceWrapper = NotificationChannelImportanceWrapper.HIGH,
        var sound: Uri = Settings.System.DEFAULT_NOTIFICATION_URI
) {
    companion object {
        /**
         * A wrapper built with no arguments gets this id, and a Builder without a channel falls
         * back to that wrapper.
         */
        const val DEFAULT_ID = "default"
        const val DEFAULT_NAME = "Default"
    }

    /**
     * Returns null below Android O (API 26), because NotificationChannel only exists from there
     * on.
     */
    fun toNotificationChannel(): NotificationChannel? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
                id,
                name,
                importance.value
        ) else null
    }
}
