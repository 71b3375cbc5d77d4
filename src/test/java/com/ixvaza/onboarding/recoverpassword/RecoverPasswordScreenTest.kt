/*
 * Runs the forgotten-password flow from the login screen inside the full application, with
 * AppOnBackend answering requests and recording reset mails. Each test types an email on the login
 * screen and taps the forgotten-password link. It then builds the started activity by hand from
 * the captured intent, because Robolectric records started activities without launching them. The
 * first test follows a registered email to the success screen and out through its button. The
 * second shows that an email without an account ends in a dialog, with no success content and no
 * mail recorded.
 */
package com.ixvaza.onboarding.recoverpassword

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import authentication.view.MaterialAbstractLoginActivity
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppOnBackend
import testing.clickText
import testing.tap
import testing.textsIn
import testing.waitUntil
import java.time.Duration

/**
 * The login's "¿Olvidaste tu contraseña?": the recover-password screen opens with the typed email,
 * sends it, and shows that the reset link was mailed to it. The real application (MposApplication)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecoverPasswordScreenTest {

    private val app = AppOnBackend()
    private val backend = app.backend

    @After
    fun stop() = app.stop()

    @Test
    fun theForgottenPasswordLinkMailsTheResetToTheTypedEmail() {
        backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana")
        // Called before getApplication so the hosts are pointed when the application runs
        // onCreate. With LazyApplication ON, the application is only created on that first access.
        app.pointHostsOnCreate()
        RuntimeEnvironment.getApplication()

        val login = Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java).setup().get()
        // The spaces around the address check that the recover screen receives it trimmed, since
        // the later assertion expects the bare address.
        login.findViewById<EditText>(R.id.editTextEmail).setText(" ana@comercio.com ")
        tap(login.findViewById<View>(R.id.textForgotPassword))
        // Takes the intent Robolectric recorded. The activity it names is not running until it is
        // built below.
        val started = shadowOf(login).nextStartedActivity
        assertEquals("com.ixvaza.onboarding.recoverpassword.ui.RecoverPasswordActivity", started.component?.className)

        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        // Runs tasks posted during setup before the email field is read.
        shadowOf(Looper.getMainLooper()).idle()
        val email = screen.findViewById<EditText>(com.ixvaza.onboarding.recoverpassword.R.id.editTextEmail)
        assertEquals("ana@comercio.com", email.text.toString())
        clickText(screen, "Enviar")

        // tv_content exists only once the success layout is shown, so its appearance marks the end
        // of the send.
        waitUntil { screen.findViewById<TextView>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content) != null }
        val content = screen.findViewById<TextView>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content).text.toString()
        assertTrue(content, content.contains("ana@comercio.com"))
        // Exactly one reset was mailed, for the trimmed address.
        assertEquals(listOf("ana@comercio.com"), backend.passwordResetMails)
        // The success screen's title and its way back.
        assertTrue("Revisá tu email" in textsIn(screen.window.decorView))
        // The success screen's button closes the whole activity.
        clickText(screen, "Entendido")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmailWithoutAccountIsRefusedAndNothingIsMailed() {
        app.pointHostsOnCreate()
        RuntimeEnvironment.getApplication()

        val login = Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextEmail).setText("nadie@comercio.com")
        tap(login.findViewById<View>(R.id.textForgotPassword))
        val started = shadowOf(login).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.findViewById<View>(com.ixvaza.onboarding.recoverpassword.R.id.sendEmail))

        // The refusal shows up as a dialog. The extra second of idling lets anything the screen
        // posts afterwards run before the checks.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // No success content means the screen never moved on.
        assertTrue(screen.findViewById<View>(com.ixvaza.onboarding.recoverpassword.R.id.tv_content) == null)
        assertTrue(backend.passwordResetMails.isEmpty())
    }
}
