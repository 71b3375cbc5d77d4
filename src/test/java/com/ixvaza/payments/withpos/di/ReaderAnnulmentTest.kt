/*
 * Runs the card reader screen against BackendClient with the app's payment Koin modules: first a
 * sale, then an annulment of that sale. setUp logs in and points ApiClientModule's instance at the
 * client's generator through reflection. It then builds the merchant settings and user session for
 * one reader model and starts Koin. readOn opens the screen and injects a connected TerminalDevice
 * into its presenter. It starts a transaction with a swiped card, then pumps the main looper until
 * a condition holds or ten seconds pass. The annulment reuses the operation id the sale passed to
 * its next screen and checks the signature screen it opens.
 */
package com.ixvaza.payments.withpos.di

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.nfc.NfcChecker
import app.payment.card.CardData
import app.viewmodel.ViewModelModules
import app.payment.card.TrackData
import app.payment.method.PaymentMethod2
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderCapabilities
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import com.google.gson.reflect.TypeToken
import com.ixvaza.model.HistoryOperation
import com.ixvaza.payments.withpospublic.TransactionWithPosNavigation
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.deserializers.MaterialAfterCardPaymentMethodListDeserializer
import device.TerminalDevice
import gson.adapters.TypeAdapterRegistration
import invoicing.SubsidiaryFacturator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.qpos.MaterialPaymentWithQposPresenter
import payment.qpos.QposOperationPresenter
import signature.MaterialSignatureActivity
import signature.MaterialSignatureViewData
import testing.BackendClient
import testing.clickText
import testing.startReaderSaleKoin
import java.time.Duration

/**
 * The card reader screen with the app's own payment processor module against the backend
 * stand-in: a sale, then its annulment, whose refund flow the screen resolves from that module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderAnnulmentTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val pesos = MaterialCurrency("032", "$")
    private lateinit var client: BackendClient
    private lateinit var loginData: MaterialLoginData

    @Before
    fun setUp() {
        // The TypeToken subclass keeps the generic ArrayList<PaymentMethod2> type, so lists of
        // that type are read with MaterialAfterCardPaymentMethodListDeserializer.
        client = BackendClient(listOf(TypeAdapterRegistration(object : TypeToken<ArrayList<PaymentMethod2>>() {}.type, MaterialAfterCardPaymentMethodListDeserializer())))
        val token = client.logIn().accessToken.token
        // getDeclaredField needs the exact declaring class, and the object itself is passed as
        // receiver. Code that reads this instance then talks to the client's generator.
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, client.generator)
        // The capabilities are added for the same reader model that the session and the injected
        // TerminalDevice use.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(cvmLimit = 25.5, countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT))
            .addPaymentCapabilities(ReaderModel.GardazoQposBt, ReaderCapabilities(true, true, true, false))
            .build()
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        // The session carries the token from the login above.
        val user = UserSession(client.merchant.id, token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()).apply {
            readerModel = ReaderModel.GardazoQposBt
        }
        loginData = MaterialLoginData(AppConfig(false), settings, user)
        // The app's view models include the security code screen's.
        startReaderSaleKoin(context, module {
            includes(ViewModelModules.module)
            single { NfcChecker(context) }
        })
        // Bluetooth permissions are granted and the adapter is reported off. The reader is not
        // discovered; readOn injects it into the presenter directly.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
    }

    @After
    fun tearDown() {
        // startReaderSaleKoin leaves a global Koin context behind, which navigation() reads. It
        // must be stopped after each test, or the next setUp would meet an already started one.
        stopKoin()
        client.stop()
    }

    /**
     * Resolved from the global context on every call, after setUp has started it.
     */
    private fun navigation() = GlobalContext.get().get<TransactionWithPosNavigation>()

    /** Opens the reader screen, lets the connected reader report the swiped card and waits until [done]. */
    private fun readOn(intent: Intent, done: (MaterialPaymentWithQposReaderActivity) -> Boolean): MaterialPaymentWithQposReaderActivity {
        // setup() takes the activity through create, start and resume before the presenter is
        // read.
        val screen = Robolectric.buildActivity(MaterialPaymentWithQposReaderActivity::class.java, intent).setup().get()
        val presenter = MaterialPaymentWithQposReaderActivity::class.java.getDeclaredField("presenter")
            .apply { isAccessible = true }.get(screen) as QposOperationPresenter
        // The connected reader as it reported itself (onDeviceInfo, whose update check needs no part here).
        MaterialPaymentWithQposPresenter::class.java.getDeclaredField("terminalDevice").apply { isAccessible = true }
            .set(presenter, TerminalDevice("SN-1", 0.8, ReaderModel.GardazoQposBt, "POS-1", true, true))
        presenter.startTransaction(CardData("swipe", "411111******1111", null, "ANA", null, TrackData("A1B2C3", "FFFF0001")))
        // Each pass sleeps 20 ms of real time and advances the main looper by 100 ms. If done
        // never holds, the screen is returned after ten seconds anyway, and the caller's
        // assertions report the failure.
        val until = System.currentTimeMillis() + 10_000
        while (!done(screen) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The swiped card's security code, when the flow asks for it: the buyer types it and goes on.
            screen.findViewById<EditText>(com.ixvaza.mpossdk.R.id.et_cvv)?.takeIf { it.isShown && it.text.isNullOrEmpty() }?.let {
                it.setText("123")
                clickText(screen, "Continuar")
            }
        }
        return screen
    }

    @Test
    fun aSaleIsAnnulledWholeAtOnceFromTheReaderScreen() {
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) }
        val saleIntent = navigation().getPaymentIntent(cart, loginData, SubsidiaryFacturator(loginData.subsidiary), null).build(context)
        var next: Intent? = null
        // The sale is treated as finished when the screen starts its next activity. That intent is
        // kept because it carries the operation id.
        readOn(saleIntent) { screen -> shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        // The annulment needs the sale's id, currency and total. The total 10.5 matches the cart's
        // single item, and an id of 0 means the sale screen passed no id.
        val sale = HistoryOperation().apply {
            setId(next!!.getIntExtra(IxvazaConstants.KEY_OPERATION_ID, 0))
            setCurrencyCode("032")
            setTotal(10.5)
        }

        // The annulment is treated as finished when the screen starts finishing.
        val screen = readOn(navigation().getAnnulmentPosIntent(sale, loginData).build(context)) { it.isFinishing }

        // An annulment ends online (no completion by the card): the screen hands the whole sale on
        // to the buyer's signature and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val signature = shadowOf(screen).nextStartedActivity
        assertEquals(MaterialSignatureActivity::class.java.name, signature.component?.className)
        // The defaults passed here are the opposite of the expected values, so a missing extra
        // fails the assertion instead of passing.
        assertEquals(true, signature.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false))
        assertEquals(false, signature.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, true))
        // The whole 10.5 of the sale is annulled, not part of it.
        assertEquals(10.5, (signature.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney).amountOrZero, 0.001)
        val shown = signature.getSerializableExtra("key_signature_model") as MaterialSignatureViewData
        assertEquals("Monto a anular", shown.paymentDetails)
        // The amount text must not be shown with a leading minus sign.
        assertEquals(false, shown.amountText.startsWith("-"))
    }
}
