package settings

import androidx.appcompat.widget.SwitchCompat
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
 * backend stand-in has them; the merchant takes on one count's cost and saves it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class FinancingCostTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun theMerchantTakesOnTheCostOfSixInstallments() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Configuración Configuración")
        clickText(home, "Costo de financiación")
        val screen = nextScreen(FinancingCostSettingsActivity::class.java)
        shows(screen, "Asumir el costo de las cuotas")
        tap(screen.findViewById<SwitchCompat>(R.id.switchCompat))
        shows(screen, "3 cuotas", "6 cuotas", "12 cuotas", "Tasa: 32.0%")
        clickText(screen, "6 cuotas")
        clickText(screen, "Guardar")
        waitUntil { screen.isFinishing }
        val saved = user.backend.call("ana@comercio.com", "clave-1", "installments/financing-cost").asJsonArray
            .associate { it.asJsonObject["id"].asInt to it.asJsonObject["assumed"].asBoolean }
        assertEquals(mapOf(3 to false, 6 to true, 12 to false), saved)
    }
}
