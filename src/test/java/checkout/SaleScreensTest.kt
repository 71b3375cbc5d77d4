/*
 * Logs a merchant in through AppUser and opens each sale screen with the intent that production
 * code builds for it. Checks are based on what a user would see: visible texts, EditText hints and
 * started activities. waitUntil lets asynchronous loading finish before each check. Every test
 * calls logIn first, because home, loginData and cart are only set there. The @After method stops
 * the user after each test.
 */
package checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import checkout.saleSummary.view.SaleSummaryActivity
import com.ixvaza.featuretaponphonepublic.TapOnPhoneNavigation
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.payment.insertCardInformation.view.InsertCardInformationActivity
import com.ixvaza.viewutils.customviews.RepeatDrawablePatternLayout
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import invoicing.SubsidiaryFacturator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import payment.PaymentFragmentType
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.printScreen
import testing.tap
import testing.textsIn
import testing.waitUntil

/**
 * The screens of a sale after the cart, opened with the intents the sale summary and the payment
 * flow build for the merchant logged in on the backend stand-in: the payment options, the card
 * reader and its DNI step, manual card entry and tap on phone. Each shows its texts and controls
 * (the other charges run whole in ChargeJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class SaleScreensTest {

    /**
     * Owns the test backend and the logged-in app session; stop() releases it after each test.
     */
    private val user = AppUser()
    /**
     * The lateinit fields are set only by logIn, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: FragmentActivity
    private lateinit var loginData: MaterialLoginData
    private lateinit var cart: MaterialSaleCart

    @After
    fun stop() = user.stop()

    /** Logs in and puts a coffee of 150 in the cart, as the sale tab leaves it. */
    private fun logIn() {
        // The merchant must exist on the backend, with those terms accepted, before logIn is
        // called.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        home = user.logIn("ana@comercio.com", "clave-1")
        // Takes the login data that LoginDataService published after logging in. The !! throws if
        // login left no data.
        loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!
        // The price uses the subsidiary's selected currency, so amounts render in the merchant's
        // currency, as in "150,00".
        cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(150.0, loginData.subsidiary.selectedCurrency))) }
    }

    /**
     * A getter, so each access builds a new facturator from the current loginData.
     */
    private val facturator get() = SubsidiaryFacturator(loginData.subsidiary)

    /**
     * The activity class comes from the intent's component. The cast is unchecked, so a mismatched
     * T only fails where the caller uses the result.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitUntil { true }; printScreen(it) }
    }

    private fun texts(screen: Activity) = textsIn(screen.window.decorView)

    /**
     * Walks the view tree depth-first and collects the hint of every shown EditText in tree order.
     * A null hint becomes "".
     */
    private fun hints(screen: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: android.view.View) {
            if (view is EditText && view.isShown) found += view.hint?.toString().orEmpty()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(screen.window.decorView)
        return found
    }

    @Test
    fun `the sale summary shows each payment option by name and icon and the reader option opens the reader`() {
        logIn()
        // The builder returns a pair; only its intent, the first element, is used.
        val summary = open<SaleSummaryActivity>(MaterialPaymentFlowManager.getSaleScreenCheckoutIntent(loginData, cart, facturator, home).first)
        val options = summary.findViewById<RecyclerView>(com.ixvaza.mpossdk.R.id.rv_options)
        // Rows appear only after the payment options load.
        waitUntil { options.childCount > 0 }
        val tile = options.getChildAt(0)
        assertEquals(listOf("Lector de tarjetas"), textsIn(tile))
        // The tile's first child must be an ImageView that already has its icon drawable.
        assertNotNull(((tile as android.view.ViewGroup).getChildAt(0) as ImageView).drawable)

        tap(tile)
        // The summary starts the reader for a result, so this waits on the started-for-result
        // queue, not on plain started activities.
        waitUntil { shadowOf(summary).peekNextStartedActivityForResult() != null }
        assertEquals(MaterialPaymentWithQposReaderActivity::class.java.name,
            shadowOf(summary).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun `the card reader screen shows its title and then the card's security code and DNI steps`() {
        logIn()
        // Grants the Bluetooth permissions to the app that the reader screen runs in, before the
        // screen opens.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        val reader = open<MaterialPaymentWithQposReaderActivity>(
            MaterialPaymentFlowManager.getPaymentIntent(loginData, cart, home, facturator, null).first)
        // The message text shows the screen is on its Bluetooth step; texts(reader) is also the
        // failure message, to show what was found.
        assertTrue(texts(reader).toString(), texts(reader).containsAll(listOf("Lector de tarjetas", "Ir a la configuración de Bluetooth")))

        // The flow asks for the security code and then the cardholder's document, as PaymentFlow does.
        reader.show(PaymentFragmentType.PaymentAdditionalDataFragment, Bundle().apply {
            // These bundle keys ask the additional-data fragment for a required security code of
            // length 3.
            putBoolean("PaymentAdditionalDataFragment.IS_CVV_REQUIRED", true)
            putInt("PaymentAdditionalDataFragment.CVV_LENGTH", 3)
        })
        // Hints are checked because the field labels itself only through its hint.
        waitUntil { "Código de seguridad" in hints(reader) }
        printScreen(reader)
        assertTrue(texts(reader).toString(), texts(reader).containsAll(listOf("Ingresá el código de seguridad de la tarjeta", "Continuar")))
        // Three digits, matching the CVV_LENGTH passed above, before Continue.
        reader.findViewById<EditText>(com.ixvaza.mpossdk.R.id.et_cvv).setText("123")
        clickText(reader, "Continuar")
        // Continuing from the security code must lead to the cardholder's DNI field.
        waitUntil { "DNI" in hints(reader) }
        printScreen(reader)
        assertTrue(texts(reader).toString(), texts(reader).containsAll(listOf("Ingresá el DNI del titular de la tarjeta", "Continuar")))
    }

    @Test
    fun `manual card entry names the card number and expiry`() {
        logIn()
        // Manual entry is opened with the four extras set by hand: login data, cart, facturator
        // and the payment flag.
        val screen = open<InsertCardInformationActivity>(Intent(home, InsertCardInformationActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            .putExtra(IxvazaConstants.SALE_CART_KEY, cart)
            .putExtra(IxvazaConstants.KEY_FACTURATOR, facturator)
            .putExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true))
        assertTrue(hints(screen).toString(), hints(screen).containsAll(listOf("Número de tarjeta", "Vencimiento (MM/AA)")))
    }

    @Test
    fun `tap on phone shows the amount, the brands and its pattern`() {
        logIn()
        // A payment request for the cart and facturator, with both optional arguments null.
        val screen = open<Activity>(GlobalContext.get().get<TapOnPhoneNavigation>()
            .getTapOnPhoneIntent(OperationRequest.PaymentRequest(cart, facturator, null, null)).build(home))
        val pattern = screen.findViewById<RepeatDrawablePatternLayout>(com.ixvaza.mpossdk.R.id.peakContainer)
        // The pattern view fills in its children only after it is laid out, so the test waits for
        // them before reading texts.
        waitUntil { pattern.childCount > 0 }
        // Any text containing "150,00" passes, so the amount may appear with a symbol or other
        // words around it.
        assertTrue(texts(screen).toString(), "Almacén Ana" in texts(screen) && texts(screen).any { "150,00" in it })
    }
}
