/*
 * Each test builds its own merchant with logIn, which also opens the settings tab, then chooseSix
 * turns on the cost switch and marks 6 cuotas without saving. From that shared starting point the
 * tests differ only in how the screen is left: Guardar, the back key, or the toolbar's up arrow.
 * After the screen is finishing, saved() asks the backend over HTTP, as the merchant, which
 * installment counts are marked as taken on, so every check is made on stored data rather than on
 * the screen.
 */
package settings

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import settings.financing_cost.view.FinancingCostSettingsActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.nextScreen
import testing.shows
import testing.tap
import testing.waitUntil

/**
 * Costo de financiación, from the settings tab: the installment counts and their rates as the
 * backend stand-in has them; the merchant takes on one count's cost and saves it, or leaves by
 * the back key or the up arrow without saving.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class FinancingCostTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own AppUser
     * with its own backend and session.
     */
    private val user = AppUser()

    /**
     * Runs after every test, whether it passed or failed, so no app or backend from one test is
     * left running into the next.
     */
    @After
    fun stop() = user.stop()

    /** Ana opens Costo de financiación from the settings tab, takes on the cost and marks 6 cuotas. */
    private fun chooseSix(home: Activity): FinancingCostSettingsActivity {
        clickText(home, "Costo de financiación")
        val screen = nextScreen(FinancingCostSettingsActivity::class.java)
        shows(screen, "Asumir el costo de las cuotas")
        // The installment counts and the rate are checked only after the switch is tapped.
        tap(screen.findViewById<SwitchCompat>(R.id.switchCompat))
        shows(screen, "3 cuotas", "6 cuotas", "12 cuotas", "Tasa: 32.0%")
        // The choice is left unsaved here; each caller decides how the screen is left, and so
        // whether anything is stored.
        clickText(screen, "6 cuotas")
        return screen
    }

    /**
     * Maps each installment count's id to its assumed flag, from the JSON array the backend
     * returns for the merchant. If only 6 was taken on, the result is {3=false, 6=true, 12=false}.
     * Because associate is used, a repeated id keeps its last value.
     */
    private fun saved() = user.backend.call("ana@comercio.com", "clave-1", "installments/financing-cost").asJsonArray
        .associate { it.asJsonObject["id"].asInt to it.asJsonObject["assumed"].asBoolean }

    /**
     * The accepted terms are set on the backend user before the login, and the returned home
     * already has the settings tab open, which is where chooseSix starts.
     */
    private fun logIn() = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").let {
        it.acceptedTerms += listOf(1, 2, 4)
        user.logIn("ana@comercio.com", "clave-1").also { home -> clickText(home, "Configuración Configuración") }
    }

    @Test
    fun theMerchantTakesOnTheCostOfSixInstallments() {
        val screen = chooseSix(logIn())
        val note = screen.findViewById<View>(R.id.financing_cost_help)
        val save = screen.findViewById<View>(R.id.updateSettings)
        // Layout check that the help note ends at or above Guardar's top edge. On failure, the
        // message prints both coordinates.
        assertTrue("the note ends at ${note.bottom}, Guardar starts at ${save.top}", note.bottom <= save.top)
        clickText(screen, "Guardar")
        // The backend is queried only once the screen is finishing.
        waitUntil { screen.isFinishing }
        assertEquals(mapOf(3 to false, 6 to true, 12 to false), saved())
    }

    @Test
    fun theBackKeyLeavesWithoutSaving() {
        val home = logIn()
        val screen = chooseSix(home)
        // A full press is sent through the window's decor view: down, then up, as a hardware back
        // key would send it.
        screen.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitUntil { screen.isFinishing }
        // RESULT_CANCELED is what the home receives when the screen is left this way.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(mapOf(3 to false, 6 to false, 12 to false), saved())
        // Opened again, it shows what is saved: the cost not taken on, and the plans once it is.
        clickText(home, "Costo de financiación")
        val again = nextScreen(FinancingCostSettingsActivity::class.java)
        shows(again, "Asumir el costo de las cuotas")
        // The switch is unchecked, matching what the backend stores, not the abandoned choice of 6
        // cuotas.
        assertFalse(again.findViewById<SwitchCompat>(R.id.switchCompat).isChecked)
        tap(again.findViewById<SwitchCompat>(R.id.switchCompat))
        shows(again, "3 cuotas", "6 cuotas", "12 cuotas")
    }

    @Test
    fun theUpArrowLeavesWithoutSaving() {
        val screen = chooseSix(logIn())
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // The up arrow has no id of its own, so it is found as the toolbar's only ImageButton
        // child. single fails the test if there are none or several.
        tap((0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton })
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(mapOf(3 to false, 6 to false, 12 to false), saved())
    }
}
