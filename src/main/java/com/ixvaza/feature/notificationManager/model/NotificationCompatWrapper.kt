/*
 * Wraps NotificationCompat.Builder so the values set on a notification can be read back later, as
 * NotificationProcessor does with the channel, id and image URI before posting. The Builder
 * constructor picks the wrapped builder once, based on the API level and the channel. Each setter
 * stores its value in a field, and every setter except setId and setImageUri also passes the value
 * to the wrapped builder. build() uses only the wrapped builder. setContentIntent and setId return
 * Unit, so they end a call chain.
 */
package com.ixvaza.feature.notificationManager.model

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat

class NotificationCompatWrapper {
    class Builder(context: Context, channel: NotificationChannelWrapper? = null) {
        /**
         * On Android O and later with a channel given, the wrapped builder gets that channel id;
         * otherwise it has no channel id until setChannel is called.
         */
        private val compatBuilder: NotificationCompat.Builder = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null -> {
                NotificationCompat.Builder(
                        context,
                        channel.id
                )
            }
            else -> NotificationCompat.Builder(context)
        }

        /**
         * These initial values only seed the getters. The wrapped builder receives a value only
         * through the matching setter, so getPriority() reports HIGH even before setPriority is
         * ever called.
         */
        private var autoCancel: Boolean = false
        /**
         * The constructor's channel, or one with the "default" id; this is the channel
         * NotificationProcessor creates before posting, so it must match the compat builder's.
         */
        private var channel: NotificationChannelWrapper = channel ?: NotificationChannelWrapper()
        private var color: Int? = null
        private var contentIntent: PendingIntent? = null
        private var contentText: CharSequence? = ""
        private var contentTitle: CharSequence? = ""
        /**
         * Not part of the built notification. NotificationProcessor passes it to notify, where
         * posting again with the same id replaces the earlier notification.
         */
        private var id: Int = 0
        /**
         * Never sent to the wrapped builder. NotificationProcessor loads it and, if the load
         * succeeds, swaps the style for a BigPictureStyle.
         */
        private var imageUri: Uri? = null
        private var onlyAlertOnce: Boolean = false
        private var priority: NotificationPriorityWrapper = NotificationPriorityWrapper.HIGH
        private var smallIcon: Int? = null
        private var style: NotificationCompat.Style = NotificationCompat.BigTextStyle().bigText("")
        private var ticker: CharSequence? = ""

        fun getAutoCancel(): Boolean {
            return autoCancel
        }

        fun getChannel(): NotificationChannelWrapper {
            return channel
        }

        fun getColor(): Int? {
            return color
        }

        fun getContentIntent(): PendingIntent? {
            return contentIntent
        }

        fun getContentText(): CharSequence? {
            return contentText
        }

        fun getContentTitle(): CharSequence? {
            return contentTitle
        }

        fun getId(): Int {
            return id
        }

        fun getImageUri(): Uri? {
            return imageUri
        }

        fun getOnlyAlertOnce(): Boolean {
            return onlyAlertOnce
        }

        fun getPriority(): NotificationPriorityWrapper {
            return priority
        }

        fun getSmallIcon(): Int? {
            return smallIcon
        }

        fun getStyle(): NotificationCompat.Style {
            return style
        }

        fun getTicker(): CharSequence? {
            return ticker
        }

        fun setAutoCancel(autoCancel: Boolean): Builder {
            this.autoCancel = autoCancel
            this.compatBuilder.setAutoCancel(autoCancel)
            return this
        }

        /**
         * Keeps the field and the wrapped builder's channel id in step. The channel itself still
         * has to be created before posting, which NotificationProcessor does.
         */
        fun setChannel(channel: NotificationChannelWrapper): Builder {
            this.channel = channel
            this.compatBuilder.setChannelId(channel.id)
            return this
        }

        fun setColor(argb: Int): Builder {
            this.color = argb
            this.compatBuilder.setColor(argb)
            return this
        }

        /**
         * NotificationProcessor calls this inside notify, which replaces any intent the caller set
         * earlier.
         */
        fun setContentIntent(contentIntent: PendingIntent?) {
            this.contentIntent = contentIntent
            this.compatBuilder.setContentIntent(contentIntent)
        }

        fun setContentText(contentText: CharSequence?): Builder {
            this.contentText = contentText
            this.compatBuilder.setContentText(contentText)
            return this
        }

        fun setContentTitle(contentTitle: CharSequence?): Builder {
            this.contentTitle = contentTitle
            this.compatBuilder.setContentTitle(contentTitle)
            return this
        }

        fun setId(id: Int) {
            this.id = id
        }

        fun setImageUri(imageUri: Uri?): Builder {
            this.imageUri = imageUri
            return this
        }

        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): Builder {
            this.onlyAlertOnce = onlyAlertOnce
            this.compatBuilder.setOnlyAlertOnce(onlyAlertOnce)
            return this
        }

        /**
         * value is the matching NotificationCompat PRIORITY_ constant, so HIGH passes 1. On
         * Android O and later, the channel's importance decides instead.
         */
        fun setPriority(priority: NotificationPriorityWrapper): Builder {
            this.priority = priority
            this.compatBuilder.setPriority(priority.value)
            return this
        }

        fun setSmallIcon(icon: Int): Builder {
            this.smallIcon = icon
            this.compatBuilder.setSmallIcon(icon)
            return this
        }

        fun setStyle(style: NotificationCompat.Style): Builder {
            this.style = style
            this.compatBuilder.setStyle(style)
            return this
        }

        fun setTicker(tickerText: CharSequence?): Builder {
            this.ticker = tickerText
            this.compatBuilder.setTicker(tickerText)
            return this
        }

        /**
         * Each call reflects the setters applied so far; id and imageUri are not part of the
         * result.
         */
        fun build(): Notification {
            return this.compatBuilder.build()
        }
    }
}
