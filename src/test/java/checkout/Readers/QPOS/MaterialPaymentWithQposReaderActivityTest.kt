/*
 * Opens the card reader activity through the with-POS navigation's payment or refund intent on
 * Robolectric. Koin serves a PaymentProcessor and a RefundFlow defined here; both approve every
 * card online and append each completion to a shared list. setUp must run before any screen opens,
 * because the navigation and the activity take their dependencies from the global Koin context,
 * and tearDown stops Koin so the next test can start it again. Each test sets the Bluetooth
 * adapter state, opens a screen, and passes a swiped card to the activity's presenter by
 * reflection. It then checks the recorded completions, the next activity or the activity result.
 */
package checkout.Readers.QPOS

import android.Manifest
import android.app.Application
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nfc.NfcChecker
import app.payment.card.CardData
import app.payment.card.TrackData
import app.payment.method.PaymentMethod2
import app.payment.tlv.TlvResponse
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderCapabilities
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.ixvaza.config.legacyModule
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.cps.logger.Logger
import com.ixvaza.model.HistoryOperation
import com.ixvaza.logger.context.LogContextFactory
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.squareup.picasso.PicassoProvider
import com.ixvaza.mpossdk.R
import com.ixvaza.payments.withpos.di.TransactionWithPosModuleProvider
import com.ixvaza.payments.withpospublic.TransactionWithPosNavigation
import com.ixvaza.platformservices.location.LocationProvider
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import config.TransactionConfiguration
import device.TerminalDevice
import fees.Installment2
import fees.TaggedInstallment
import flow.CompletionResultCallback
import flow.RefundCallback
import flow.RefundFlow
import invoicing.SubsidiaryFacturator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.ixvaza.features.utils.permissions.di.repositoryModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.OperationCallback
import payment.PaymentFragmentType
import payment.PaymentProcessor
import payment.TransactionCallback
import payment.qpos.QposOperationPresenter
import testing.tap
import java.lang.reflect.Proxy

/** The card reader screen of a sale, opened the way the payment reaches it (the with-POS navigation). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialPaymentWithQposReaderActivityTest {

    /**
     * The Robolectric application, used to build intents, look up strings and grant permissions.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val pesos = MaterialCurrency("032", "$")
    /**
     * The masked PAN "411111******1111" is the value that both the sale and refund completions
     * record, and the assertions compare against it.
     */
    private val swipedCard = CardData("swipe", "411111******1111", null, "ANA", null, TrackData("A1B2C3", "FFFF0001"))
    /**
     * Filled only by processor and refundFlow, in call order; tests compare the whole list, so an
     * extra or repeated completion fails them. JUnit creates a new instance for each test, so the
     * list starts empty every time.
     */
    private val completions = mutableListOf<String>()
    /** When set, the flow asks for the payment option of these methods before going online (bundle as PaymentFlow builds it). */
    private var methodsToChoose: ArrayList<PaymentMethod2>? = null

    /** The server's side as the processors report it: the card goes online and is approved. */
    private val processor: PaymentProcessor = object : PaymentProcessor {
        // With methodsToChoose null, approves the read card at once. Otherwise it asks the screen
        // for SelectPaymentOptionDialogFragment with the bundle below, and approval waits for
        // processCardPaymentCardFlow, which runs after the user picks an option.
        override fun processCard(cardData: CardData, readerData: TerminalDevice?, callback: TransactionCallback) =
            if (methodsToChoose == null) callback.onlineApprovedWith(cardData, TlvResponse("", "8A023030"))
            else callback.show(PaymentFragmentType.SelectPaymentOptionDialogFragment, Bundle().apply {
                // loginData() builds a fresh MaterialLoginData here, equal in content to the one
                // the screen was opened with.
                putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData())
                putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
                putSerializable(IxvazaConstants.KEY_READER_DATA, readerData)
                putBoolean(IxvazaConstants.KEY_USE_OWN_TOOLBAR, true)
                putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY, methodsToChoose)
                // 10.5 pesos matches the single coffee that saleScreen puts in the cart.
                putSerializable(IxvazaConstants.KEY_AMOUNT, MaterialMoney(10.5, pesos))
            })
        // Runs after an option is chosen. It reads the method and installment option from args
        // (args!! throws if the flow passes none) and records a line built from them. For example,
        // tapping the second row records "SelectPaymentOptionDialogFragment VISA 3". It then
        // approves with a null card, so the later completion still reports the card that the flow
        // kept.
        override fun processCardPaymentCardFlow(readerData: TerminalDevice?, callback: TransactionCallback, fragmentType: PaymentFragmentType?, args: Bundle?) {
            val method = args!!.getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as PaymentMethod2
            completions += "$fragmentType ${method.name} ${(args.getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION) as Installment2).installments}"
            callback.onlineApprovedWith(null, TlvResponse("", "8A023030"))
        }
        // Does nothing, so a flow waiting on duplicate confirmation would never complete, and the
        // completion assertions would fail.
        override fun confirmPossibleDuplicateTransaction(callback: TransactionCallback) = Unit
        // Records "sale <approved> <maskedPan>" and tells the screen to start the receipt activity
        // by class name, with 0 as the second argument. The sale tests check that this activity
        // was started and that the reader screen is finishing.
        override fun completeOperation(approved: Boolean, cardData: CardData, externalReferenceNumber: String?, callback: OperationCallback) {
            completions += "sale $approved ${cardData.maskedPan}"
            callback.continueAfterSuccessWith(Intent().setClassName(context, "checkout.sendReceipt.SuccessAndSendReceiptActivity"), 0)
        }
    }
    /**
     * The refund side approves the card online on the first call and never asks for extra steps.
     */
    private val refundFlow: RefundFlow = object : RefundFlow {
        override fun processCardOnline(cardData: CardData?, readerData: TerminalDevice?, callback: RefundCallback) =
            callback.onlineApprovedWith(cardData, TlvResponse("", "8A023030"))
        // A no-op, because no refund test here goes through an intermediate fragment.
        override fun processCardOnlineAfterFlow(readerData: TerminalDevice, transactionCallback: RefundCallback, paymentFragmentType: PaymentFragmentType?, data: Bundle) = Unit
        // Records "refund <approved> <maskedPan>" and finishes the screen with a result intent
        // carrying reference number 7. The refund test reads that number back with 0 as the
        // default.
        override fun completeOperation(approved: Boolean, cardData: CardData?, callback: CompletionResultCallback) {
            completions += "refund $approved ${cardData?.maskedPan}"
            callback.finishAndGoBackWithResult(Intent().putExtra("openpay.response.refund_reference_number", 7), 0)
        }
    }

    @Before
    fun setUp() {
        // A logger that discards every message and reports no length limit.
        val logs = LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })
        // The default transaction configuration is enough for the screens resolved from Koin.
        val configuration = AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build()
        // A dynamic proxy in which every LocationProvider call returns null. A method with a
        // primitive return type would throw on unboxing, so only calls whose callers accept null
        // are usable.
        val location = Proxy.newProxyInstance(LocationProvider::class.java.classLoader, arrayOf(LocationProvider::class.java)) { _, _, _ -> null } as LocationProvider
        startKoin {
            // The with-POS modules plus the repository module plus the test definitions. The
            // factories always return the same processor and refundFlow objects, so every screen
            // shares one completions list.
            modules(TransactionWithPosModuleProvider.getModules() + repositoryModule + module {
                single { logs }
                single { configuration }
                single { location }
                single { NfcChecker(context) }
                factory { processor }
                factory { refundFlow }
            })
        }
        // Grants the runtime Bluetooth permissions before any screen asks for them.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds the merchant: one currency (pesos), a default terminal configuration with cvmLimit
     * 25.5, and capabilities for GardazoQposBt. The user's readerModel is set to that same model.
     * Each call creates new objects.
     */
    private fun loginData(): MaterialLoginData {
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(cvmLimit = 25.5, countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT))
            .addPaymentCapabilities(ReaderModel.GardazoQposBt, ReaderCapabilities(true, true, true, false))
            .build()
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()).apply {
            readerModel = ReaderModel.GardazoQposBt
        }
        return MaterialLoginData(AppConfig(false), settings, user)
    }

    /**
     * The cart holds one coffee at 10.5 pesos. The intent comes from the navigation Koin resolves,
     * so it carries what the real sale flow would put in it.
     */
    private fun saleScreen(): MaterialPaymentWithQposReaderActivity {
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) }
        val loginData = loginData()
        val intent = GlobalContext.get().get<TransactionWithPosNavigation>()
            .getPaymentIntent(cart, loginData, SubsidiaryFacturator(loginData.subsidiary), null)
            .build(context)
        return open(intent)
    }

    /**
     * A sale of 10.5 in currency "032", refunded by 4.0 pesos.
     */
    private fun refundScreen(): MaterialPaymentWithQposReaderActivity {
        val sale = HistoryOperation().apply {
            setCurrencyCode("032")
            setTotal(10.5)
        }
        val intent = GlobalContext.get().get<TransactionWithPosNavigation>()
            .getRefundIntent(sale, loginData(), MaterialMoney(4.0, pesos))
            .build(context)
        return open(intent)
    }

    /**
     * setup() drives the activity through create, start and resume. Idling the main looper
     * afterwards runs the work the screen posted while starting.
     */
    private fun open(intent: Intent): MaterialPaymentWithQposReaderActivity {
        return Robolectric.buildActivity(MaterialPaymentWithQposReaderActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The reader's report that it read the card (the presenter the screen drives). */
    private fun readCard(screen: MaterialPaymentWithQposReaderActivity) {
        // Reads the private field named "presenter" by reflection. Renaming or retyping that field
        // breaks this helper only at run time.
        val presenter = MaterialPaymentWithQposReaderActivity::class.java.getDeclaredField("presenter")
            .apply { isAccessible = true }.get(screen) as QposOperationPresenter
        presenter.startTransaction(swipedCard)
        // Each idle pass can post more work, such as completing the operation and then starting
        // the next activity. Five passes give that chain time to finish.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The status text the reader screen shows below its toolbar.
     */
    private fun message(screen: MaterialPaymentWithQposReaderActivity) =
        screen.findViewById<TextView>(R.id.messageText).text.toString()

    @Test
    fun withBluetoothOffTheSaleScreenSendsTheUserToTurnItOn() {
        // The adapter's state must be set before the screen opens, because the screen checks it
        // while starting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)

        val screen = saleScreen()

        // The toolbar title of a sale differs from the refund title checked in the refund test.
        assertEquals(context.getString(R.string.payment_option_reader), screen.findViewById<TextView>(R.id.tv_toolbarTitle).text.toString())
        assertEquals(context.getString(R.string.go_to_bluetooth_configuration), message(screen))
    }

    @Test
    fun withBluetoothOnTheSaleScreenLooksForTheReader() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)

        val screen = saleScreen()

        assertEquals(context.getString(R.string.qpos_screen_reader_searching), message(screen))
    }

    @Test
    fun aSwipedCardApprovedOnlineCompletesTheSaleAndOpensTheReceipt() {
        // With Bluetooth off, the screen stays on its turn-on message, and the card still reaches
        // the presenter directly through readCard.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val screen = saleScreen()

        readCard(screen)

        // Exactly one completion, approved, for the swiped card.
        assertEquals(listOf("sale true 411111******1111"), completions)
        assertEquals("checkout.sendReceipt.SuccessAndSendReceiptActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRefundApprovedOnlineIsCompletedAndHandedBackToTheHistory() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val screen = refundScreen()
        // The refund intent gives the same activity its refund title.
        assertEquals(context.getString(R.string.qpos_screen_refund_reader_title), screen.findViewById<TextView>(R.id.tv_toolbarTitle).text.toString())

        readCard(screen)

        assertEquals(listOf("refund true 411111******1111"), completions)
        // RESULT_OK and the reference number both come from finishAndGoBackWithResult in
        // refundFlow.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(7, shadowOf(screen).resultIntent.getIntExtra("openpay.response.refund_reference_number", 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSwipedCardWhoseFlowAsksForThePaymentOptionShowsItAndTheChoiceContinuesTheSale() {
        // Registers Picasso's content provider under this authority so the options list can load
        // the method icons.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        // Adds the legacy module and a no-op analytics logger to the context setUp started; only
        // the payment option step needs them.
        loadKoinModules(listOf(legacyModule, module {
            single<AnalyticsLogger> { object : AnalyticsLogger { override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) {} } }
        }))
        // Must be set before readCard, since processCard reads it when the card arrives. It holds
        // one method with two tagged installments: 1 and 3.
        methodsToChoose = arrayListOf(PaymentMethod2(1, "VISA", "file:///visa.png", false, true, 0, 0, true,
            arrayListOf<Installment2>(TaggedInstallment(1, "1 cuota"), TaggedInstallment(3, "3 cuotas", 3))))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val screen = saleScreen()

        readCard(screen)

        val options = screen.findViewById<RecyclerView>(R.id.optionsList)
        // Robolectric does not lay views out on its own. Measuring and laying out the list at
        // 1080x1920 makes the RecyclerView create its rows, so childCount and getChildAt work.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        assertEquals(listOf("1 cuota", "3 cuotas"), (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() })
        // Nothing has completed yet, because processCard only showed the option dialog.
        assertTrue(completions.isEmpty())

        // The second row is "3 cuotas", so the flow continues with 3 installments.
        tap(options.getChildAt(1))
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // The option completion comes first and the sale completion second, both from the one tap.
        assertEquals(listOf("SelectPaymentOptionDialogFragment VISA 3", "sale true 411111******1111"), completions)
        assertEquals("checkout.sendReceipt.SuccessAndSendReceiptActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
