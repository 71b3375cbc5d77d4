/*
 * Runs payments from the merchant's balance through the screens. ana() registers the merchant and
 * records a $ 1.500 sale, so the balance starts at 1500. Each test opens an entry from the account
 * tab and pays through the screens, then checks what is shown and the balance read back through
 * balance(). Every expected balance is 1500 minus the amount paid: 500 for the transport recharge
 * leaves 1000, 300 for the phone leaves 1200, 400 for the bill leaves 1100. The bill tests issue
 * their bills and switch on the services payment before logging in.
 */
package main.view.services

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ixvaza.featureServicespayment.presentation.main.ServicesPaymentActivity
import com.ixvaza.mpossdk.R
import main.view.home.account.jalvono.view.JalvoNoActivity
import main.view.services.view.ServicesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.sale
import testing.shows
import testing.tap
import testing.waitUntil
import wallet.config.WalletConfiguration

/**
 * What the merchant pays from the balance through the account tab's entries: a transport card
 * saved and recharged, a phone topped up and a company's bill.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class PaidFromBalanceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own AppUser, released in
     * stop().
     */
    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** Ana, with a $ 1.500 sale in her balance. */
    private fun ana() {
        // The user and its sale are set up on the backend before any login, so the balance is
        // already there when the home opens.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
        user.backend.sale("ana@comercio.com", "clave-1", "1500")
    }

    /**
     * Reads data.attributes.balance.amount of digital account 1 as a Double; a missing level in
     * that path fails the call.
     */
    private fun balance() = user.backend.call("ana@comercio.com", "clave-1", "v2/digital-accounts/1")
        .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["balance"].asJsonObject["amount"].asDouble

    /** The account tab's entry [entry], as the merchant opens it from the home. */
    private fun accountEntry(entry: String): ServicesActivity {
        // accountEntry calls ana() itself, so the bill tests, which don't use it, call ana()
        // directly.
        ana()
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        // Checks the balance and the entry before clicking, so the click does not run before the
        // tab has loaded.
        shows(home, "$ 1.500,00", entry)
        clickText(home, entry)
        return nextScreen(ServicesActivity::class.java)
    }

    @Test
    fun `a transport card is saved under its name and recharged from the balance`() {
        val services = accountEntry("SUBE")
        shows(services, "Recarga de transporte", "SUBE", "SAETA")
        clickText(services, "SUBE")
        shows(services, "Cargar SUBE")
        // The number is set on the field directly, not typed key by key.
        services.findViewById<EditText>(R.id.etGarlaNorNumber).setText("6061268000000006")
        clickText(services, "Continuar")
        // A new card number makes the screen ask whether to save it; the name typed into the sheet
        // becomes the saved card's name.
        val save = dialogShown()
        shows(save, "¿Querés guardar esta SUBE?")
        save.findViewById<EditText>(R.id.etAskAddGarlaNorName).setText("Trabajo")
        clickText(save, "Guardar")

        // "$ 500,00" is one of the amounts offered; picking it and continuing charges the balance.
        shows(services, "$ 500,00")
        clickText(services, "$ 500,00")
        clickText(services, "Continuar")
        shows(services, "¡Recargaste SUBE!", "$ 500,00")
        val cards = user.backend.call("ana@comercio.com", "clave-1", "cash-out/service/transport-cards").asJsonObject["data"].asJsonArray
        // single() also fails unless exactly one transport card is saved.
        assertEquals("Trabajo 6061268000000006", cards.single().asJsonObject.let { it["name"].asString + " " + it["cardNumber"].asString })
        // 1500 minus the 500 recharge; the 0.001 delta allows for rounding in the Double.
        assertEquals(1000.0, balance(), 0.001)
    }

    @Test
    fun `a phone is topped up from the balance`() {
        val services = accountEntry("Recarga de celular")
        shows(services, "Movistar", "Claro", "Personal")
        clickText(services, "Movistar")
        services.findViewById<EditText>(R.id.accountNumber).setText("1134358766")
        clickText(services, "Continuar")
        shows(services, "Elegí el monto", "1134358766", "$ 300,00")
        clickText(services, "$ 300,00")
        clickText(services, "Continuar")
        shows(services, "¡Pagaste tu servicio!", "$ 300,00")
        // 1500 minus the 300 top-up.
        assertEquals(1200.0, balance(), 0.001)
    }

    @Test
    fun `a company's bill is paid whole from the balance`() {
        // The bill is issued before the merchant logs in, so the lookup by customer number
        // "123456" can find it.
        user.backend.issueBill(101, "123456", "Factura de agua", 400.0)
        ana()
        // This app's configuration leaves the services payment off: the run turns it on as an app built with it.
        user.configure<WalletConfiguration>("walletConfiguration") { it.copy(hasServicesPayment = true) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        shows(home, "$ 1.500,00", "Pago de servicios")
        clickText(home, "Pago de servicios")
        val payment = nextScreen(ServicesPaymentActivity::class.java)
        shows(payment, "Aguas del Sur", "Factura de agua")
        clickText(payment, "Factura de agua")
        shows(payment, "Ingresá el Número de cliente")
        // The number field belongs to the services payment module and uses its own R; the shared
        // buttonView id comes from mpossdk's R.
        payment.findViewById<EditText>(com.ixvaza.featureServicespayment.R.id.serviceCodeEt).setText("123456")
        // "Continuar" is clicked only once the button is enabled after the number is entered.
        waitUntil { payment.findViewById<View>(R.id.buttonView).isEnabled }
        clickText(payment, "Continuar")
        shows(payment, "Factura de agua", "123456", "$ 400,00", "Pagar")
        clickText(payment, "Pagar")
        // Waits for the balance to drop, so the operation read next is this payment's, taken as
        // the last one.
        waitUntil { balance() < 1500.0 }
        // The voucher of the payment the stand-in made.
        val paid = user.backend.operations("ana@comercio.com").last()
        shows(payment, "¡Pagaste tu servicio!", "Factura de agua", "$ 400,00", "Operación N° " + paid.ticketNumber)
        // 1500 minus the 400 bill.
        assertEquals(1100.0, balance(), 0.001)
        clickText(payment, "Ver comprobante")
        shows(nextScreen(JalvoNoActivity::class.java), "-$ 400,00", "Factura de agua del cliente 123456")
        tap(payment.findViewById<View>(com.ixvaza.featureServicespayment.R.id.ib_share))
        // The share button starts a chooser; its wrapped intent carries the invoice URL, built
        // from the backend URL and the payment's id.
        waitUntil { shadowOf(payment).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(user.backend.url + "invoices/" + paid.id, shadowOf(payment).nextStartedActivity
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap(payment.findViewById<View>(com.ixvaza.featureServicespayment.R.id.ib_finish))
        // The finish button closes the payment screen.
        waitUntil { payment.isFinishing }
    }

    @Test
    fun `back from a bill's confirmation another customer's bill is looked up and shown`() {
        user.backend.issueBill(101, "123456", "Factura de agua", 400.0)
        user.backend.issueBill(101, "654321", "Factura de agua", 250.0)
        ana()
        user.configure<WalletConfiguration>("walletConfiguration") { it.copy(hasServicesPayment = true) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        clickText(home, "Pago de servicios")
        val payment = nextScreen(ServicesPaymentActivity::class.java)
        clickText(payment, "Factura de agua")
        // A lambda finds the field again on each call, so the read after going back gets the field
        // now on screen.
        val number = { payment.findViewById<EditText>(com.ixvaza.featureServicespayment.R.id.serviceCodeEt) }
        number().setText("123456")
        waitUntil { payment.findViewById<View>(R.id.buttonView).isEnabled }
        clickText(payment, "Continuar")
        shows(payment, "123456", "$ 400,00", "Pagar")

        // Back from the confirmation returns to the customer number step.
        payment.onBackPressedDispatcher.onBackPressed()
        shows(payment, "Ingresá el Número de cliente")
        number().setText("654321")
        clickText(payment, "Continuar")
        // The second lookup shows the other customer's bill, for $ 250,00.
        shows(payment, "654321", "$ 250,00", "Pagar")
    }
}
