/*
 * Converts a platform channel importance integer into this enum. Each constant's value matches the
 * NotificationManager constant of the same name and is passed back to NotificationChannel when a
 * channel is built.
 */
package com.ixvaza.feature.notificationManager.model

import android.app.NotificationManager

enum class NotificationChannelImportanceWrapper(val value: Int) {
    NONE(0),
    MIN(1),
    LOW(2),
    DEFAULT(3),
    HIGH(4),
    MAX(5);

    companion object {
        fun create(importance: Int): NotificationChannelImportanceWrapper {
            // IMPORTANCE_DEFAULT has no branch of its own, so it and any unknown value both fall
            // to DEFAULT.
            return when (importance) {
                NotificationManager.IMPORTANCE_NONE -> NONE
                NotificationManager.IMPORTANCE_MIN -> MIN
                NotificationManager.IMPORTANCE_LOW -> LOW
                NotificationManager.IMPORTANCE_HIGH -> HIGH
                NotificationManager.IMPORTANCE_MAX -> MAX
                else -> DEFAULT
            }
        }
    }
}
