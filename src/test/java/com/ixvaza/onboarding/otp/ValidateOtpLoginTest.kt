package com.ixvaza.onboarding.otp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import authentication.view.MaterialAbstractLoginActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.onboarding.otp.presentation.ValidateOTPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppOnBackend
import testing.tap
import testing.waitUntil
import java.time.Duration

/**
 * The login of a merchant the server asks for a one-time code: the login screen opens the code
 * screen, a wrong code is refused, a new code can be asked for, and the code mailed to the
 * merchant ends the login. The real application (MposApplication) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ValidateOtpLoginTest {

    private val app = AppOnBackend()
    private val backend = app.backend

    @After
    fun stop() = app.stop()

    @Test
    fun theLoginAsksForTheMailedCodeRefusesAWrongOneAndLogsInWithTheRightOne() {
        backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            otpRequired = true
        }
        app.pointHostsOnCreate()
        RuntimeEnvironment.getApplication()

        val login = Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextEmail).setText("ana@comercio.com")
        login.findViewById<EditText>(R.id.editTextPassword).setText("clave-1")
        tap(login.findViewById<View>(R.id.buttonLogin))
        waitUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(ValidateOTPActivity::class.java.name, started.intent.component?.className)
        val first = backend.mailedOtp("ana@comercio.com")!!

        val screen: ActivityController<ValidateOTPActivity> = Robolectric.buildActivity(ValidateOTPActivity::class.java, started.intent).setup()
        val otp = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        val code = otp.findViewById<EditText>(com.ixvaza.onboarding.otp.R.id.etcOtpCode)
        val invalid = otp.findViewById<TextView>(com.ixvaza.onboarding.otp.R.id.tvInvalidCode)

        // A wrong code is refused: the screen says so and stays open.
        code.setText(if (first == "000000") "111111" else "000000")
        waitUntil { invalid.visibility == View.VISIBLE }
        assertEquals(otp.getString(com.ixvaza.onboarding.otp.R.string.feature_validate_otp_invalid_code), invalid.text.toString())
        assertTrue(!otp.isFinishing)

        // Once the code's minute is over a new one can be asked for; it is mailed instead of the old one.
        val resend = otp.findViewById<View>(com.ixvaza.onboarding.otp.R.id.btnResendCode)
        assertNotEquals(View.VISIBLE, resend.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, resend.visibility)
        tap(resend)
        waitUntil { backend.mailedOtp("ana@comercio.com") != first }
        val second = backend.mailedOtp("ana@comercio.com")!!
        assertNotEquals(first, second)

        // The mailed code ends the screen with success; the login goes on to the home.
        code.setText(second)
        waitUntil { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
    }
}
