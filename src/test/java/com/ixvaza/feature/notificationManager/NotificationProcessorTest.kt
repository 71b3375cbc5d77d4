/*
 * Posts one notification through NotificationProcessor and checks the result in the shadow
 * NotificationManager. Koin runs the notification manager feature's modules plus an
 * ActivityNavigation whose splash intent targets the local Splash activity. The checks cover the
 * notification's title, its channel, the single channel created, and a content intent that starts
 * Splash with FLAG_ACTIVITY_NEW_TASK. Setup registers Splash with the package manager before Koin
 * starts, and teardown stops Koin.
 */
package com.ixvaza.feature.notificationManager

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ActivityInfo
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.content.Intent
import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.ixvaza.feature.notificationManager.koin.NotificationManagerModulesProvider
import com.ixvaza.feature.notificationManager.model.NotificationChannelWrapper
import com.ixvaza.feature.notificationManager.model.NotificationCompatWrapper
import com.ixvaza.feature.notificationManager.service.NotificationProcessor
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationProcessorTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startKoinWithTheFeatureModules() {
        // Registers Splash with the shadow package manager, so an intent naming it resolves to an
        // activity in this package.
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = context.packageName
            name = Splash::class.java.name
        })
        // Stops any Koin left running first, because startKoin fails when a global context already
        // exists.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(NotificationManagerModulesProvider.modules + module {
                // The class name asserted on the opened intent depends on this navigation
                // returning a Splash intent.
                factory<ActivityNavigation> {
                    object : ActivityNavigation {
                        override fun getSplashIntent(bundle: android.os.Bundle?) =
                            ActivityIntentBuilder().apply { setClass(Splash::class.java) }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * An empty activity whose class name the splash intent targets.
     */
    class Splash : Activity()

    @Test
    fun aPushIsPostedOnItsChannelAndOpensTheSplash() {
        val processor: NotificationProcessor = KoinJavaComponent.get(NotificationProcessor::class.java)
        /**
         * The channel id ventas given here is expected both on the posted notification and as the
         * only channel created, so notify must create the channel from the builder.
         */
        val builder = NotificationCompatWrapper.Builder(context, NotificationChannelWrapper(id = "ventas"))
            .setContentTitle("Pago recibido")
            .setContentText("Cobraste $ 150")
            .setSmallIcon(android.R.drawable.ic_dialog_info)

        processor.notify(builder)

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        val posted = manager.allNotifications.single()
        assertEquals("Pago recibido", shadowOf(posted).contentTitle.toString())
        assertEquals("ventas", posted.channelId)
        assertEquals("ventas", manager.notificationChannels.single().let { (it as android.app.NotificationChannel).id })
        /**
         * The last saved intent is the one the pending intent would start. The flags are masked so
         * the check looks only at the NEW_TASK bit and ignores any other flags.
         */
        val opened = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(Splash::class.java.name, opened.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
