package main.view.home.account.cards

import android.view.View
import android.widget.EditText
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.customviews.PinTextInput
import main.view.home.account.cards.newCardRequest.NewCardRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.shows
import testing.waitUntil

/**
 * The prepaid card's screens as the account tab opens them: its details, blocking and unblocking
 * it, the report sheet, the PIN change and the offering of a new card.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class CardScreensTest {

    private val user = AppUser()

    @Before
    fun merchant() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
    }

    @After
    fun stop() = user.stop()

    /** The card's details, as the tab's cards row opens them (the row shows once the login data allows cards). */
    private fun cards(): CardsActivity {
        // The merchant activated the card it received (it arrives pending).
        val number = user.backend.call("ana@comercio.com", "clave-1", "cards").asJsonArray[0].asJsonObject["number"].asString
        user.backend.call("ana@comercio.com", "clave-1", "cards/$number", "state" to "Enabled", method = "PATCH")
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        waitUntil { home.findViewById<View>(R.id.cl_cards).isShown }
        home.findViewById<View>(R.id.cl_cards).performClick()
        return nextScreen(CardsActivity::class.java)
    }

    private fun cardState() = user.backend.call("ana@comercio.com", "clave-1", "cards").asJsonArray[0].asJsonObject["state"].asString

    @Test
    fun `the card's details offer its actions, and reporting it as stolen shows it reported`() {
        val cards = cards()
        shows(cards, "Tarjeta prepaga", "Bloquear tarjeta", "Generar PIN", "Denunciar tarjeta", "Contactar")

        clickText(cards, "Denunciar tarjeta")
        val sheet = dialogShown()
        shows(sheet, "¿Qué le pasó a tu tarjeta?", "Me la robaron", "La perdí", "Denunciar", "Volver")
        clickText(sheet, "Me la robaron")
        clickText(sheet, "Denunciar")
        waitUntil { cardState() == "reported" }
        shows(cards, "Tarjeta denunciada")
    }

    @Test
    fun `the card is blocked and unblocked from its details`() {
        val cards = cards()
        shows(cards, "Bloquear tarjeta")
        clickText(cards, "Bloquear tarjeta Bloqueá tu tarjeta temporalmente si no la encontrás.")
        shows(cards, "Desbloquear tarjeta")
        assertEquals("disabled", cardState())

        clickText(cards, "Desbloquear tarjeta Tu tarjeta está bloqueada. Desbloqueala para volver a usarla.")
        shows(cards, "Bloquear tarjeta")
        assertEquals("active", cardState())
    }

    @Test
    fun `generating the PIN asks for four digits`() {
        val cards = cards()
        shows(cards, "Generar PIN")
        clickText(cards, "Generar PIN")
        shows(cards, "Continuar")
        val pin = cards.findViewById<PinTextInput>(R.id.pin_input)
        assertEquals(4, (0 until pin.childCount).count { pin.getChildAt(it) is EditText && pin.getChildAt(it).visibility == View.VISIBLE })
    }

    @Test
    fun `a new card is offered in two slides`() {
        val home = user.logIn("ana@comercio.com", "clave-1")
        // As the tab's cards row opens it for a merchant without a card.
        val intent = GlobalContext.get().get<PrepaidCardNavigation>().newCarRequestIntent.build(home)
        val offering = Robolectric.buildActivity(NewCardRequestActivity::class.java, intent).setup().get()
        shows(offering, "Pedí tu tarjeta prepaga", "Continuar", "Ahora no")
        clickText(offering, "Continuar")
        shows(offering, "Pedirla ahora", "Te la enviamos a tu domicilio")
    }
}
