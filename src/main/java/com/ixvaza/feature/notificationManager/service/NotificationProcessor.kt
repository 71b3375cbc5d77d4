package com.ixvaza.feature.notificationManager.service

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.ixvaza.feature.notificationManager.model.NotificationChannelWrapper
import com.ixvaza.feature.notificationManager.model.NotificationCompatWrapper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.koin.java.KoinJavaComponent

class NotificationProcessor(private val context: Context) {
    private val activityNavigation: ActivityNavigation get() = navigationLazy.value
    /**
     * Koin resolves ActivityNavigation on the first read of activityNavigation, not at
     * construction.
     */
    private val navigationLazy = KoinJavaComponent.inject<ActivityNavigation>(ActivityNavigation::class.java)
    private val notificationManagerWrapper = NotificationManagerWrapper(context)

    /**
     * From Android 12 (S) a mutability flag is mandatory. Request code 0 with FLAG_UPDATE_CURRENT
     * makes every call reuse the same PendingIntent and overwrite its extras.
     */
    private fun createContentPendingIntent(taskStackBuilder: TaskStackBuilder): PendingIntent? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> taskStackBuilder.getPendingIntent(
                    0,
                    FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            )
            else -> taskStackBuilder.getPendingIntent(0, FLAG_UPDATE_CURRENT)
        }
    }

    private fun postNotification(notificationBuilder: NotificationCompatWrapper.Builder) {
        this.notificationManagerWrapper.notify(notificationBuilder.getId(), notificationBuilder.build())
    }

    fun createChannel(channelWrapper: NotificationChannelWrapper) {
        this.notificationManagerWrapper.createNotificationChannel(channelWrapper)
    }

    fun notify(notificationBuilder: NotificationCompatWrapper.Builder) {
        // NEW_TASK is required to start an activity from a non-activity context.
        val splashIntent: Intent = activityNavigation
                .getSplashIntent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build(context = context)

        // From O onward a notification whose channel does not exist is not shown, so the channel
        // is created before posting.
        this.notificationManagerWrapper.createNotificationChannel(notificationBuilder.getChannel())

        // The splash activity's declared parent activities are placed beneath it in the back
        // stack.
        val taskStackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(splashIntent)

        notificationBuilder.setContentIntent(createContentPendingIntent(taskStackBuilder))

        // With an image URI, posting waits for Picasso's callback. Posting happens at once only
        // when the URI is null, because the let block always yields Unit.
        notificationBuilder.getImageUri()?.let { uriImage ->
            try {
                Picasso.get().load(uriImage).into(object : Target {
                    override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
                        postNotification(notificationBuilder)
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // A null bitmap keeps the current style but still posts.
                        bitmap?.let {
                            notificationBuilder.setStyle(
                                    NotificationCompat.BigPictureStyle().bigPicture(it)
                            )
                        }

                        postNotification(notificationBuilder)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                })
            }

            catch (exception: Exception) {
                // into() throws when called off the main thread. In that case nothing is posted.
                exception.printStackTrace()
            }
        }
                ?: postNotification(notificationBuilder)
    }
}
