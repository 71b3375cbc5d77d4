/*
 * Both tests start from settings(), which adds the merchant, logs in and opens the settings tab.
 * The first test walks from the list to the VISA plan detail and back, then checks the choice both
 * on screen and on the backend through the local visaTerm reader. The second stops the backend
 * before the list opens, so loading the list fails, and checks that the error dialog's button
 * closes the list.
 */
package settings

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import settings.payment_terms.payment_terms_list.PaymentTermsListActivity
import settings.payment_terms.plan_detail.PlanDetailActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.returnResult
import testing.shownTexts
import testing.shows
import testing.waitUntil

/**
 * Plazos de acreditación, from the settings tab: each card brand's crediting term as the backend
 * stand-in has it; a brand's plan detail changes its term; when the terms can't be loaded the
 * screen says so and leaves.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class PaymentTermsTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    private fun settings(): FragmentActivity {
        // The accepted terms are set on the new backend user before the login.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Configuración Configuración")
        return home
    }

    @Test
    fun aCardBrandsCreditingTermIsChanged() {
        val home = settings()
        clickText(home, "Plazos de acreditación")
        val terms = nextScreen(PaymentTermsListActivity::class.java)
        shows(terms, "VISA", "MASTERCARD", "AMEX")
        clickText(terms, "VISA")
        val detail = nextScreen(PlanDetailActivity::class.java)
        shows(detail, "2 días", "10 días", "30 días")
        clickText(detail, "30 días")
        // Reads the payment plans as the merchant and returns idSelected of the first entry whose
        // type is VISA. first throws if no such entry exists.
        fun visaTerm() = user.backend.call("ana@comercio.com", "clave-1", "paymentPlans/getPaymentPlans.json").asJsonObject["data"].asJsonArray
            .map { it.asJsonObject }.first { it["type"].asString == "VISA" }["idSelected"].asInt
        // The screen stays open while a plan is being saved: back is pressed once 30 días shows its check.
        val plans = detail.findViewById<RecyclerView>(R.id.plan_list)
        // Both must hold before back is pressed: the backend already stores 13, and some laid-out
        // row that shows 30 días has its success_loading view visible. Only the RecyclerView's
        // current children are searched.
        waitUntil {
            visaTerm() == 13 && (0 until plans.childCount).map { plans.getChildAt(it) }
                .any { "30 días" in shownTexts(it) && it.findViewById<View>(R.id.success_loading).isShown }
        }
        // Back is triggered by calling onBackPressed directly, not by sending a key event.
        detail.onBackPressed()
        waitUntil { detail.isFinishing }
        // Hands the detail screen's result to the list screen that started it, before the list is
        // checked.
        returnResult(detail, terms)
        shows(terms, "VISA", "30 días")
        // 13 is the idSelected value the backend holds once 30 días has been chosen for VISA.
        assertEquals(13, visaTerm())
    }

    @Test
    fun termsThatCannotBeLoadedShowTheError() {
        val home = settings()
        // Stopping the backend before the tap makes the list's load fail.
        user.backend.stop()
        clickText(home, "Plazos de acreditación")
        val terms = nextScreen(PaymentTermsListActivity::class.java)
        val alert = dialogShown()
        shows(alert, "Entendido")
        clickText(alert, "Entendido")
        // Tapping Entendido on the error dialog is what closes the list screen.
        waitUntil { terms.isFinishing }
    }
}
