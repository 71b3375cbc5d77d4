package login2

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.ixvaza.model.Constants
import com.ixvaza.mpossdk.R
import invocation.AskRefundAmountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.AskingApp
import testing.PlayServicesOnDevice
import testing.nextScreen
import testing.sale
import testing.shows
import testing.tap
import testing.waitUntil

/**
 * A refund that another app on the phone asks of this one (openpay.intent.REFUND with the number of
 * the sale), on the backend stand-in: the login screen takes the request, logs the merchant in if
 * nobody is, and opens the refund amount screen of that sale, or answers the asking app canceled.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class RefundRequestTest {

    private val user = AppUser()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = user.stop()

    /** Ana at the stand-in, with a card sale of 150 made before. */
    private fun ana() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        user.backend.sale("ana@comercio.com", "clave-1", "150")
    }

    /** The screens started since the last one a test opened. */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun `logged out, the request shows the login and then the refund amount screen of the sale`() {
        ana()
        user.start()
        val login = AskingApp.open().askRefund(user.backend.operations("ana@comercio.com").single().id)
        // Nobody is logged in: the login form shows, and Ana logs in.
        val (email, password) = listOf(R.id.editTextEmail, R.id.editTextPassword).map { login.findViewById<EditText>(it) }
        assertTrue(email.isShown && password.isShown)
        email.setText("ana@comercio.com")
        password.setText("clave-1")
        tap(login.findViewById(R.id.buttonLogin))

        val amount = nextScreen(AskRefundAmountActivity::class.java)
        shows(amount.window.decorView, "Monto máximo a devolver: $ 150,00")
        assertTrue(amount.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(opened().none { it == AskRefundAmountActivity::class.java.name })
    }

    @Test
    fun `a number that names no sale answers the asking app canceled`() {
        ana()
        val home = user.logIn("ana@comercio.com", "clave-1")
        val asking = AskingApp.open()
        val login = asking.askRefund(999)
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)
        assertEquals(Constants.CANCEL_ACTION, shadowOf(login).resultIntent.action)
        asking.answerFrom(login)
        assertEquals(Activity.RESULT_CANCELED, asking.answer)
        assertTrue(opened().none { it == AskRefundAmountActivity::class.java.name })
        assertTrue(!home.isFinishing)
    }
}
