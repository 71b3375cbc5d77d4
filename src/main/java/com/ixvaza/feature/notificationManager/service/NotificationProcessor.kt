/*
 * Posts notifications built with NotificationCompatWrapper.Builder. notify first creates the
 * builder's channel, then attaches a content intent that opens the splash screen over its parent
 * stack, and finally posts. When the builder has an image URI, the image is loaded with Picasso
 * before posting. Off the main thread the load blocks; on the main thread, posting happens later
 * in a Target callback. ActivityNavigation is resolved through Koin.
 */
package com.ixvaza.feature.notificationManager.service

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.ixvaza.feature.notificationManager.model.NotificationChannelWrapper
import com.ixvaza.feature.notificationManager.model.NotificationCompatWrapper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.koin.java.KoinJavaComponent

class NotificationProcessor(private val context: Context) {
    /**
     * Reads navigationLazy, so Koin resolves ActivityNavigation on the first notify rather than
     * when this object is constructed.
     */
    private val activityNavigation: ActivityNavigation get() = navigationLazy.value
    private val navigationLazy = KoinJavaComponent.inject<ActivityNavigation>(ActivityNavigation::class.java)
    private val notificationManagerWrapper = NotificationManagerWrapper(context)

    // Picasso holds targets weakly, so pending targets are kept here until their callback runs.
    private val pendingTargets = mutableSetOf<Target>()

    /**
     * FLAG_MUTABLE is added on Android S and later, where a mutability flag is required. Request
     * code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent, updated by
     * the latest call.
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

    /**
     * Posts with no tag, so a later post with the same builder id replaces this notification.
     */
    private fun postNotification(notificationBuilder: NotificationCompatWrapper.Builder) {
        this.notificationManagerWrapper.notify(notificationBuilder.getId(), notificationBuilder.build())
    }

    fun createChannel(channelWrapper: NotificationChannelWrapper) {
        this.notificationManagerWrapper.createNotificationChannel(channelWrapper)
    }

    fun notify(notificationBuilder: NotificationCompatWrapper.Builder) {
        val splashIntent: Intent = activityNavigation
                .getSplashIntent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build(context = context)

        // The channel is created before posting because, on Android O and later, a notification
        // whose channel does not exist is not shown.
        this.notificationManagerWrapper.createNotificationChannel(notificationBuilder.getChannel())

        // Parent activities declared for the splash activity are placed beneath it in the back
        // stack.
        val taskStackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(splashIntent)

        notificationBuilder.setContentIntent(createContentPendingIntent(taskStackBuilder))

        // With an image URI on the main thread, posting waits for Picasso's callback. Posting happens
        // at once only when the URI is null, because the let block always yields Unit.
        notificationBuilder.getImageUri()?.let { uriImage ->
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread the image is loaded synchronously.
                val bitmap = try {
                    // This blocking get() refuses to run on the main thread, which is why this
                    // path is taken only off it. If the load fails, the result is null and the
                    // notification is posted without a picture.
                    Picasso.get().load(uriImage).get()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
                bitmap?.let {
                    notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                }
                postNotification(notificationBuilder)
                // A non-local return from notify, since let is inline. Without it, the main-thread
                // Target load below would also run and post a second time.
                return
            }
            try {
                val target = object : Target {
                    // Both callbacks post, and only the style differs, so a failed image still
                    // produces a notification.
                    override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
                        pendingTargets.remove(this)
                        postNotification(notificationBuilder)
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        pendingTargets.remove(this)
                        bitmap?.let {
                            notificationBuilder.setStyle(
                                    NotificationCompat.BigPictureStyle().bigPicture(it)
                            )
                        }

                        postNotification(notificationBuilder)
                    }

                    // Nothing is shown before the load, so posting happens only in the two
                    // callbacks above.
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                }
                // Added before into() because Picasso can call back from inside into() on a cache
                // hit, and the callback removes the target. Only the main thread touches this set,
                // since Picasso delivers Target callbacks there.
                pendingTargets.add(target)
                Picasso.get().load(uriImage).into(target)
            }

            catch (exception: Exception) {
                // into() is only reached on the main thread. If it throws, nothing is posted.
                exception.printStackTrace()
            }
        }
                ?: postNotification(notificationBuilder)
    }
}
