/*
 * Drives the prepaid card's screens as a logged-in merchant. merchant() registers the same user
 * before each test. cards() then sets the card's state and PIN on the backend, logs in and opens
 * the details from the account tab. The tests tap through the screens and read the result back
 * from the backend through cardState() or pinIs(). newCardOffering() skips the tab and builds the
 * new-card activity from the navigation object in the Koin context, returning its
 * ActivityController so a test can recreate the screen.
 */
package main.view.home.account.cards

import android.view.View
import android.widget.EditText
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.customviews.PinTextInput
import main.view.home.account.cards.newCardRequest.NewCardRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.shows
import testing.tap
import testing.textsIn
import testing.printScreen
import testing.waitUntil

/**
 * The prepaid card's screens as the account tab opens them: its details, blocking and unblocking
 * it, the report sheet, the PIN change and the offering of a new card.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class CardScreensTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh AppUser, released
     * in stop().
     */
    private val user = AppUser()

    @Before
    fun merchant() {
        // Runs before each test, so every test starts with this user on the backend; cards(),
        // pinIs() and newCardOffering() all log in or call with these same credentials.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
    }

    @After
    fun stop() = user.stop()

    /** The card's details, as the tab's cards row opens them (the row shows once the login data allows cards). */
    private fun cards(pin: String? = null, pending: Boolean = false): CardsActivity {
        // The merchant activated the card it received (it arrives pending), and set its PIN when one is given.
        val number = cardNumber()
        // The card starts pending, so unless pending is asked for it is enabled with a PATCH
        // before login; with pending = true it stays as received, which the arrival test needs.
        if (!pending) user.backend.call("ana@comercio.com", "clave-1", "cards/$number", "state" to "Enabled", method = "PATCH")
        // With pin null no PIN is set, so the details offer "Generar PIN"; the PIN change tests
        // pass "1357" so "Cambiar PIN" is offered instead.
        pin?.let { user.backend.call("ana@comercio.com", "clave-1", "cards/$number/pin", "newPin" to it, method = "PUT") }
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        // The row is tapped only once it is shown, since a tap on a hidden view would not open the
        // card's details.
        waitUntil { home.findViewById<View>(R.id.cl_cards).isShown }
        tap(home.findViewById<View>(R.id.cl_cards))
        return nextScreen(CardsActivity::class.java)
    }

    /**
     * Both helpers take element 0 of the backend's cards list, so the card under test must be the
     * first one it returns.
     */
    private fun cardNumber() = user.backend.call("ana@comercio.com", "clave-1", "cards").asJsonArray[0].asJsonObject["number"].asString

    /**
     * The backend answers in its own lowercase words ("active", "disabled", "reported"), not the
     * Enabled value cards() sends in its PATCH.
     */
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
        // Polls the backend, not the screen, so the label check after it runs only once the report
        // has been stored.
        waitUntil { cardState() == "reported" }
        shows(cards, "Tarjeta denunciada")
    }

    @Test
    fun `the card is blocked and unblocked from its details`() {
        val cards = cards()
        shows(cards, "Bloquear tarjeta")
        // The click text is the row's title and subtitle joined by a space; after blocking, the
        // subtitle changes, so the unblock click uses the other pair.
        clickText(cards, "Bloquear tarjeta Bloqueá tu tarjeta temporalmente si no la encontrás.")
        shows(cards, "Desbloquear tarjeta")
        // "disabled" is the backend's state for a blocked card, and "active" for one unblocked
        // again.
        assertEquals("disabled", cardState())

        clickText(cards, "Desbloquear tarjeta Tu tarjeta está bloqueada. Desbloqueala para volver a usarla.")
        shows(cards, "Bloquear tarjeta")
        assertEquals("active", cardState())
    }

    /** Types [digits] in the PIN's four cells, once the screen asks with [prompt], and goes on. */
    private fun enterPin(cards: CardsActivity, prompt: String, digits: String) {
        // The prompt is checked before typing, so the digits go into the step that prompt names
        // and not into the one before it.
        shows(cards, prompt)
        val pin = cards.findViewById<PinTextInput>(R.id.pin_input)
        // Counts only visible EditText children: exactly four must be offered, because digit i is
        // written into child i and cast to EditText.
        assertEquals(4, (0 until pin.childCount).count { pin.getChildAt(it) is EditText && pin.getChildAt(it).visibility == View.VISIBLE })
        digits.forEachIndexed { i, digit -> (pin.getChildAt(i) as EditText).setText(digit.toString()) }
        clickText(cards, "Continuar")
    }

    /** Whether the stand-in holds [pin] as the card's PIN (it takes it as the current one). */
    private fun pinIs(pin: String) = user.backend.call("ana@comercio.com", "clave-1", "cards/${cardNumber()}/pin",
        "currentPin" to pin, "newPin" to pin, method = "PUT").isJsonNull

    @Test
    fun `a PIN is generated for the card that has none`() {
        val cards = cards()
        clickText(cards, "Generar PIN")
        // Generating asks for the new PIN twice; afterwards the card has a PIN, so the details
        // offer "Cambiar PIN".
        enterPin(cards, "Ingresá un PIN de 4 números.", "4821")
        enterPin(cards, "Volvé a ingresar el PIN.", "4821")
        shows(cards, "Cambiar PIN")
        assertTrue(pinIs("4821"))
    }

    @Test
    fun `the card's PIN is changed with the current one`() {
        val cards = cards(pin = "1357")
        clickText(cards, "Cambiar PIN")
        // The change asks three times in order: the current PIN, the new one, and the new one
        // again.
        enterPin(cards, "Ingresá tu PIN actual.", "1357")
        enterPin(cards, "Ingresá un PIN de 4 números.", "2468")
        enterPin(cards, "Volvé a ingresar el PIN.", "2468")
        shows(cards, "Cambiar PIN")
        assertTrue(pinIs("2468"))
    }

    @Test
    fun `a wrong current PIN is told and the PIN stays`() {
        val cards = cards(pin = "1357")
        clickText(cards, "Cambiar PIN")
        // The wrong current PIN is reported only after all three steps, so the test types the new
        // PIN twice before looking for the dialog.
        enterPin(cards, "Ingresá tu PIN actual.", "1111")
        enterPin(cards, "Ingresá un PIN de 4 números.", "2468")
        enterPin(cards, "Volvé a ingresar el PIN.", "2468")
        shows(dialogShown(), "El PIN actual no es correcto")
        // pinIs("1357") is true only if the backend still takes the old PIN as current.
        assertTrue(pinIs("1357"))
    }

    @Test
    fun `contacting support for a forgotten PIN, on a phone with nothing to open the link, says so`() {
        val cards = cards(pin = "1357")
        clickText(cards, "Cambiar PIN")
        shows(cards, "Ingresá tu PIN actual.")
        clickText(cards, "¿Olvidaste tu PIN?")
        val dialog = dialogShown()
        // With checkActivities(true) Robolectric throws when no activity resolves a started
        // intent, so the "Contactar" link has nothing to open and the app shows its toast.
        shadowOf(cards.application).checkActivities(true)
        clickText(dialog, "Contactar")
        assertEquals("WhatsApp no está instalado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `the card on its way says when it arrives`() {
        val cards = cards(pending = true)
        // Matches any text that contains the sentence, since the view may show more text around
        // it.
        waitUntil { textsIn(cards.window.decorView).any { "Llega entre 5 y 10 días hábiles" in it } }
        printScreen(cards)
    }

    /** The offering of a new card, as the tab's cards row opens it for a merchant without a card. */
    private fun newCardOffering(): ActivityController<NewCardRequestActivity> {
        val home = user.logIn("ana@comercio.com", "clave-1")
        // The intent is built through the PrepaidCardNavigation held in the Koin context after
        // logIn, not through the cards row.
        val intent = GlobalContext.get().get<PrepaidCardNavigation>().newCarRequestIntent.build(home)
        // setup() takes the activity through create, start, resume and visible; the controller is
        // returned so a test can call recreate().
        return Robolectric.buildActivity(NewCardRequestActivity::class.java, intent).setup()
    }

    @Test
    fun `a new card is offered in two slides`() {
        val offering = newCardOffering().get()
        shows(offering, "Pedí tu tarjeta prepaga", "Continuar", "Ahora no")
        clickText(offering, "Continuar")
        shows(offering, "Pedirla ahora", "Te la enviamos a tu domicilio")
    }

    @Test
    fun `the new card's address sheet stays open when the screen turns`() {
        val offering = newCardOffering()
        clickText(offering.get(), "Continuar")
        clickText(offering.get(), "Pedirla ahora")
        val sheet = dialogShown()
        val texts = textsIn(sheet)
        // The texts are captured before recreate(), which rebuilds the activity as a configuration
        // change does, so the sheet found afterwards is checked against them.
        offering.recreate()
        shows(dialogShown(sheet), *texts.toTypedArray())
    }
}
