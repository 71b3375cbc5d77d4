package com.ixvaza.onboarding.recoverpassword

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import authentication.view.MaterialAbstractLoginActivity
import backend.LocalBackend
import com.telvavel.ixvaza.ApiClientModule
import com.ixvaza.payments.transaction.core.configuration.PaymentsModule
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The login's "¿Olvidaste tu contraseña?": the recover-password screen opens with the typed email,
 * sends it, and shows that the reset link was mailed to it. The real application (MposApplication)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecoverPasswordScreenTest {

    private val backend = LocalBackend().start()
    private val hostSetting = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            backend.pointAppHosts(app)
            releaseApp()
        }
    }

    /** The app sets its API client and payments module once per process: an earlier test's app may have. */
    private fun releaseApp() {
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, null)
        PaymentsModule.release()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        releaseApp()
    }

    private fun waitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun theForgottenPasswordLinkMailsTheResetToTheTypedEmail() {
        backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana")
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hostSetting)
        RuntimeEnvironment.getApplication()

        val login = Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextEmail).setText(" ana@comercio.com ")
        login.findViewById<View>(R.id.textForgotPassword).performClick()
        val started = shadowOf(login).nextStartedActivity
        assertEquals("com.ixvaza.onboarding.recoverpassword.ui.RecoverPasswordActivity", started.component?.className)

        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val email = screen.findViewById<EditText>(com.ixvaza.onboarding.recoverpassword.R.id.editTextEmail)
        assertEquals("ana@comercio.com", email.text.toString())
        screen.findViewById<View>(com.ixvaza.onboarding.recoverpassword.R.id.sendEmail).performClick()

        waitUntil { screen.findViewById<TextView>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content) != null }
        val content = screen.findViewById<TextView>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content).text.toString()
        assertTrue(content, content.contains("ana@comercio.com"))
        assertEquals(listOf("ana@comercio.com"), backend.passwordResetMails)
    }

    @Test
    fun anEmailWithoutAccountIsRefusedAndNothingIsMailed() {
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hostSetting)
        RuntimeEnvironment.getApplication()

        val login = Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextEmail).setText("nadie@comercio.com")
        login.findViewById<View>(R.id.textForgotPassword).performClick()
        val started = shadowOf(login).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(com.ixvaza.onboarding.recoverpassword.R.id.sendEmail).performClick()

        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.findViewById<View>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content) == null)
        assertTrue(backend.passwordResetMails.isEmpty())
    }
}
