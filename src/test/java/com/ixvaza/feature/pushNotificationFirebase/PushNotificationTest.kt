package com.ixvaza.feature.pushNotificationFirebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import authentication.view.MaterialSplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.ixvaza.KoinInitializer
import com.ixvaza.feature.pushNotificationFirebase.service.FirebaseMessagingProcessor
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.nextScreen
import testing.waitUntil

/**
 * Push notifications: the messaging service that the manifest declares for Firebase's
 * MESSAGING_EVENT, with the app's own Koin graph. A new token readies the default channel and
 * registers the token (Indigitall's stand-in); a message with a notification is shown and opens the
 * app's splash; a data-only message is Indigitall's and shows nothing here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun service() = Robolectric.buildService(FirebaseMessagingProcessor::class.java).create().get()

    /** A message as FCM hands it to the service. */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aNewTokenReadiesTheChannelAndANotificationIsShownOpeningTheApp() {
        val service = service()
        service.onNewToken("fcm-token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("default"), manager.notificationChannels.map { (it as android.app.NotificationChannel).id })

        service.onMessageReceived(message(
            "google.message_id" to "m-1", "google.priority" to "high",
            "gcm.n.e" to "1", "gcm.n.title" to "Pago recibido", "gcm.n.body" to "Cobraste $ 150",
            "gcm.n.android_channel_id" to "ventas"))

        val shown = manager.allNotifications.single()
        assertEquals("Pago recibido", shadowOf(shown).contentTitle.toString())
        assertEquals("Cobraste $ 150", shadowOf(shown).contentText.toString())
        assertEquals("ventas", shown.channelId)
        @Suppress("DEPRECATION")
        assertEquals(Notification.PRIORITY_HIGH, shown.priority)
        val opened = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(MaterialSplashActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun aNotificationWithoutChannelGoesOnChannelZeroAndADataOnlyMessageShowsNothing() {
        val service = service()
        service.onMessageReceived(message("google.message_id" to "m-2", "foo" to "bar"))
        assertTrue(manager.allNotifications.isEmpty())

        // Normal delivery and no priority of its own: the default priority.
        service.onMessageReceived(message(
            "google.message_id" to "m-3", "google.priority" to "normal",
            "gcm.n.e" to "1", "gcm.n.title" to "Novedades", "gcm.n.body" to "Nueva versión"))
        val shown = manager.allNotifications.single()
        assertEquals("0", shown.channelId)
        @Suppress("DEPRECATION")
        assertEquals(Notification.PRIORITY_DEFAULT, shown.priority)
    }
}

/**
 * A push tapped while the merchant is logged in, in the real app on the backend stand-in: the app's
 * service gets the message as Firebase hands it, and the notification it posts opens the splash as
 * the system starts it; the splash finds the live session and opens the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class PushNotificationLoggedInTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun `a notification tapped while logged in opens the home`() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        user.logIn("ana@comercio.com", "clave-1")
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildService(FirebaseMessagingProcessor::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Recibiste un pago")
            putString("gcm.n.body", "$ 1.500,00")
        }))

        // Set aside what was started before (the login's finished screens, not destroyed here, start
        // a second home), so the home below is the one the notification opens.
        while (shadowOf(context).nextStartedActivity != null) Unit
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        nextScreen(MaterialSplashActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val home = nextScreen(Class.forName("main.view.home.HomeActivity") as Class<FragmentActivity>)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
    }
}
