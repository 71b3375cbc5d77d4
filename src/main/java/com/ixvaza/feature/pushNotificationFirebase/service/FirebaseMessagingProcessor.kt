/*
 * Receives Firebase Cloud Messaging callbacks and routes them. Messages with a notification
 * payload are shown locally through NotificationProcessor, data-only messages go to
 * CloudMessagingIndigitallService, and messages with neither go to the base service. A new token
 * creates a default notification channel and is sent for registration on the main thread.
 * Dependencies are injected lazily from Koin, so Koin must be started before this service is
 * created.
 */
package com.ixvaza.feature.pushNotificationFirebase.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.ixvaza.feature.notificationManager.model.NotificationChannelWrapper
import com.ixvaza.feature.notificationManager.model.NotificationCompatWrapper
import com.ixvaza.feature.notificationManager.model.NotificationPriorityWrapper
import com.ixvaza.feature.notificationManager.service.NotificationProcessor
import com.ixvaza.feature.pushNotificationFirebase.R
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import talneza.awaitCompletion
import org.koin.android.ext.android.inject

class FirebaseMessagingProcessor : FirebaseMessagingService() {

    private val notificationProcessor: NotificationProcessor by inject()

    private val context: Context by inject()

    private val logContextFactory: LogContextFactory by inject()

    /**
     * Built eagerly during construction, which resolves logContextFactory at that point; it must
     * stay declared after that delegate so the delegate is initialised first.
     */
    private val logContext: LogContext = logContextFactory.getLogContext(
        "FirebaseMessagingProcessor",
        LogLevel.Debug,
        "--------------------------------------------------"
    )

    private val cloudMessagingIndigitallService: CloudMessagingIndigitallService by inject()

    /**
     * Only PRIORITY_HIGH maps to HIGH; normal, unknown or any other value maps to DEFAULT.
     */
    private fun toNotificationPriority(fcmPriority: Int) =
        if (fcmPriority == RemoteMessage.PRIORITY_HIGH) {
            NotificationPriorityWrapper.HIGH
        } else {
            NotificationPriorityWrapper.DEFAULT
        }

    private fun showNotification(
        notification: RemoteMessage.Notification,
        defaultPriority: Int
    ) {

        // The notification's own priority wins over the message priority
        val notificationPriority =
            notification.notificationPriority
                ?: defaultPriority

        // The channel id falls back to "0" when the payload names no channel.
        val notificationChannelWrapper = NotificationChannelWrapper(
            id = notification.channelId ?: "0"
        )

        val notificationCompatWrapper = NotificationCompatWrapper.Builder(
            context, notificationChannelWrapper
        )
        // The body is used for both the ticker and the content text.
        notificationCompatWrapper.setContentTitle(notification.title)
            .setTicker(notification.body)
            .setContentText(notification.body)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.push_notification_icon_color))
            .setPriority(toNotificationPriority(notificationPriority))
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
        // An image is set only when the payload carries an imageUrl.
        notification.imageUrl?.let { notificationCompatWrapper.setImageUri(it) }


        // The builder is passed unbuilt, so building and posting are left to
        // notificationProcessor.
        notificationProcessor.notify(notificationCompatWrapper)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logContext.start {
            withChild {
                log("onMessageReceived: ${remoteMessage.messageId}")
            }
        }
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        // The notification payload takes precedence: a message carrying both a notification and
        // data is shown locally, and its data is never passed to the Indigitall service.
        if (notification != null) {
            showNotification(notification, remoteMessage.priority)
        } else if (data.isNotEmpty()) {
            cloudMessagingIndigitallService.generateIndigitallNotification(remoteMessage)
        } else {
            // Reached only when the message has no notification and an empty data map.
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(firebaseMessagingToken: String) {
        logContext.start {
            withChild {
                log("onNewToken: $firebaseMessagingToken")
            }
        }
        // Creates a channel with default settings before the new token is registered.
        notificationProcessor.createChannel(NotificationChannelWrapper())
        // Launched in GlobalScope on a main-looper dispatcher, so registration is not tied to this
        // service's lifecycle and onNewToken returns without waiting for it.
        GlobalScope.launch(Handler(Looper.getMainLooper()).asCoroutineDispatcher()) {
            cloudMessagingIndigitallService.sendRegistration(firebaseMessagingToken).awaitCompletion()
        }
        super.onNewToken(firebaseMessagingToken)
    }
}
