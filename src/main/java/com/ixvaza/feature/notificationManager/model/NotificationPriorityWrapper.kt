/*
 * Maps NotificationCompat priority constants to this enum, whose value is passed back to
 * NotificationCompat.Builder.setPriority.
 */
package com.ixvaza.feature.notificationManager.model

import androidx.core.app.NotificationCompat

enum class NotificationPriorityWrapper(val value: Int) {
    MIN(-2),
    LOW(-1),
    DEFAULT(0),
    HIGH(1),
    MAX(2);

    companion object {
        /**
         * PRIORITY_DEFAULT and any value outside -2..2 both become DEFAULT.
         */
        fun create(priority: Int): NotificationPriorityWrapper {
            return when (priority) {
                NotificationCompat.PRIORITY_MIN -> MIN
                NotificationCompat.PRIORITY_LOW -> LOW
                NotificationCompat.PRIORITY_HIGH -> HIGH
                NotificationCompat.PRIORITY_MAX -> MAX
                else -> DEFAULT
            }
        }
    }
}
