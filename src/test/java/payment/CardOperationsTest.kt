/*
 * Runs card sales and refunds in Robolectric against a BackendClient. Before each test it logs in,
 * puts the client's generator into ApiClientModule, builds login data with one reader
 * configuration, and starts the reader-sale Koin graph. PaymentProcessor and RefundProcessor come
 * from Koin with a request and that login data, and report back through callback objects that
 * append readable strings to events. Tests then compare those lists, and waitFor pumps the main
 * looper until an answer arrives. sale() takes a swiped card through the security-code screen,
 * online approval and completion; its result is reused by the analytics and refund tests.
 */
package payment

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import address2.Address
import app.operation.flow.FlowCallbacks
import app.operation.flow.SaleCartPresenter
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
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.checkout.OperationRequest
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
import fees.AmountWithInterestInstallment
import fees.Installment2
import fees.PromotionInstallment
import fees.TaggedInstallment
import gson.adapters.TypeAdapterRegistration
import invoicing.SubsidiaryFacturator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refund.CardOnlineCallback
import refund.RefundProcessor
import signature.MaterialSignatureActivity
import testing.BackendClient
import testing.startReaderSaleKoin

/**
 * Card operations against the backend stand-in, built the way the app resolves them: a sale with a
 * read card through the payment processor and a tap-on-phone refund of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardOperationsTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val pesos = MaterialCurrency("032", "$")
    /**
     * Its model, GardazoQposBt, is the one loginData gives payment capabilities to, so the
     * processors find capabilities for this reader.
     */
    private val reader = TerminalDevice("SN-1", 0.8, ReaderModel.GardazoQposBt, "POS-1", true, true)
    private lateinit var client: BackendClient
    private lateinit var loginData: MaterialLoginData
    /**
     * Shared by Screen, the refund callback and the presenter callbacks; tests clear it between
     * steps so each wait and assertion sees only the newest events.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Registers MaterialAfterCardPaymentMethodListDeserializer for ArrayList<PaymentMethod2>,
        // the same deserializer the keyed-promotion test uses directly, so payment method lists
        // the client reads go through it.
        client = BackendClient(listOf(TypeAdapterRegistration(object : TypeToken<ArrayList<PaymentMethod2>>() {}.type, MaterialAfterCardPaymentMethodListDeserializer())))
        // Logging in comes first because the token is needed both for the login data and for the
        // session user.
        val token = client.logIn().accessToken.token
        // The app sets its one API client at start; each test puts its own there.
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, client.generator)
        // Built after the login so the session holds the live token and the backend merchant's id
        // and key.
        loginData = loginData(token)
        // Started only after ApiClientModule holds this client's generator and loginData exists;
        // tearDown's stopKoin ends this context before the next test starts another.
        startReaderSaleKoin(context)
    }

    @After
    fun tearDown() {
        stopKoin()
        client.stop()
    }

    /**
     * personalId feeds setRequestPersonalId. Only the last test turns it on, which makes the
     * presenter require a document as well as the security code.
     */
    private fun loginData(token: String, personalId: Boolean = false): MaterialLoginData {
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(cvmLimit = 25.5, countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT))
            .addPaymentCapabilities(ReaderModel.GardazoQposBt, ReaderCapabilities(true, true, true, false))
            .build()
        val settings = MerchantSettings.MerchantSettingsBuilder().setRequestPersonalId(personalId).build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        // The session takes the backend merchant's id and encryptionKey, linking the card data and
        // requests to the merchant the client logged in as.
        val user = UserSession(client.merchant.id, token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
            .apply { encryptionKey = client.merchant.encryptionKey }
        return MaterialLoginData(AppConfig(false), settings, user)
    }

    /**
     * The default single item at 10.5 is where the 10.5 asserted on signature intents and used as
     * the refunded total comes from.
     */
    private fun cart(price: Double = 10.5) = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(price, pesos))) }

    /**
     * The first field, "swipe", is the read method the analytics test expects under "read_method";
     * a swiped card leads to the security-code screen first.
     */
    private fun swipedCard() = CardData("swipe", "411111******1111", null, "ANA", null, TrackData("A1B2C3", "FFFF0001"))

    /**
     * Polls for up to ten seconds, sleeping 20 ms and then idling the main looper each round so
     * posted callbacks can run. On timeout it returns without failing, so the next assertion is
     * what reports the miss.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The reader screen's side of a sale: it records what the processor asks of it. */
    private inner class Screen : TransactionCallback, OperationCallback {
        var result: Intent? = null
        var shown: Bundle? = null
        override fun show(dialog: PaymentFragmentType, args: Bundle) { events += "pantalla $dialog"; shown = args }
        override fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse?) { events += "aprobada en línea" }
        override fun onProcessingRequestError(message: String, response: TlvResponse?) { events += "error $message" }
        override fun onPossibleDuplicateTransactionError(message: String) { events += "duplicada $message" }
        /**
         * Logs amountOrZero, so the chip test's override shows up as "nuevo monto 345.0".
         */
        override fun onMustOverrideTransactionWithNewAmount(actualMoney: MaterialMoney, cardData: CardData) { events += "nuevo monto ${actualMoney.amountOrZero}" }
        override fun finishAndGoBackWithResultOk(data: Intent, resultCode: Int) { result = data }
        override fun continueAfterSuccessPaymentWith(intent: Intent, resultCode: Int) { result = intent }
        override fun onQuickPaymentRejected(message: String, cardData: CardData) { events += "rechazada $message" }
        override fun onLimitAmountReached(title: String, message: String) {}
        override fun onLocalizationError(title: String, message: String) {}
        override fun onPeiTokenRequired() {}
        override fun onTransactionKeyExpired() {}
        override fun onSessionExpired() { events += "sesión vencida" }
        override fun continueAfterSuccessWith(successData: Intent, resultCode: Int) { result = successData }
        override fun onRequestError(message: String) { events += "error $message" }
    }

    /** A sale of the cart with the swiped card, approved online and by the card: the signature screen that follows. */
    private fun sale(): Intent {
        val request = OperationRequest.PaymentRequest(cart(), SubsidiaryFacturator(loginData.subsidiary), null, null)
        // The request and login data are passed as Koin parameters, so the processor is built for
        // this cart and session.
        val processor = GlobalContext.get().get<PaymentProcessor> { parametersOf(request, loginData) }
        val screen = Screen()
        val card = swipedCard()
        processor.processCard(card, reader, screen)
        // The first answer expected after reading the card is a screen request, not an approval.
        waitFor { events.isNotEmpty() }
        // The swiped card's method asks for its security code: with the client's DNI off, only the code.
        assertEquals(listOf("pantalla ${PaymentFragmentType.PaymentAdditionalDataFragment}"), events)
        // The default of true means this passes only if the key is present and set to false, not
        // when it is missing.
        assertFalse(screen.shown!!.getBoolean("PaymentAdditionalDataFragment.IS_DNI_REQUIRED", true))
        // Cleared so the next waitFor stops on the approval and not on the screen event already
        // logged.
        events.clear()
        // The same Bundle the processor sent is returned with the code "123" added under KEY_CVV,
        // as the additional-data screen would return it.
        processor.processCardPaymentCardFlow(reader, screen, PaymentFragmentType.PaymentAdditionalDataFragment,
            screen.shown!!.apply { putSerializable(IxvazaConstants.KEY_CVV, "123") })
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("aprobada en línea"), events)
        // Completion after the online approval; the test waits for any of Screen's finishing
        // callbacks to set result.
        processor.completeOperation(true, card, null, screen)
        waitFor { screen.result != null }
        return screen.result!!
    }

    @Test
    fun aSwipedCardSaleIsApprovedOnlineAndCompletedToTheSignature() {
        val next = sale()

        // The swiped sale ends on the signature screen, carrying the cart's 10.5 and a
        // send-receipt flag of true.
        assertEquals(MaterialSignatureActivity::class.java.name, next.component?.className)
        assertEquals(10.5, (next.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney).amountOrZero, 0.001)
        assertEquals(true, next.getBooleanExtra("openpay.intent.send_receipt", false))
    }

    @Test
    fun theSaleEventSendsTheReadMethodUnderItsKey() {
        val logged = mutableListOf<Event>()
        // Loaded on top of the graph from setUp and before sale() resolves the processor, so the
        // sale logs its events into logged.
        loadKoinModules(module { single<AnalyticsLogger> { object : AnalyticsLogger { override fun logEvent(event: Event) { logged += event } } } })
        sale()

        // single() fails unless exactly one SuccessfulSaleEvent was logged during the sale.
        assertEquals("swipe", logged.filterIsInstance<SuccessfulSaleEvent>().single().getParamsBundle().getString("read_method"))
    }

    @Test
    fun aChipSaleInInstallmentsWithFinancingCostGoesOnlineWhenTheReaderRestartsWithTheNewAmount() {
        val request = OperationRequest.PaymentRequest(cart(300.0), SubsidiaryFacturator(loginData.subsidiary), null, null)
        val processor = GlobalContext.get().get<PaymentProcessor> { parametersOf(request, loginData) }
        val screen = Screen()
        // An "emv" card makes the processor first ask for a payment option, unlike the swiped
        // card's security-code screen.
        val card = CardData("emv", "411111******1111", "2812", "ANA", "201", TrackData("A1B2C3", "FFFF0001"), null, null)
        processor.processCard(card, reader, screen)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("pantalla ${PaymentFragmentType.SelectPaymentOptionDialogFragment}"), events)

        // The buyer takes 3 installments, which carry the financing cost: the reader screen takes the new amount.
        @Suppress("UNCHECKED_CAST")
        val method = (screen.shown!!.getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY) as ArrayList<PaymentMethod2>).single()
        // single() requires exactly one AmountWithInterestInstallment with installmentId 3 in the
        // method's options.
        val option = method.paymentOptions.single { (it as? AmountWithInterestInstallment)?.installmentId == 3 }
        events.clear()
        processor.processCardPaymentCardFlow(reader, screen, PaymentFragmentType.SelectPaymentOptionDialogFragment, Bundle().apply {
            putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, option)
            putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, method)
        })
        // No waitFor is needed here: the override callback was logged before
        // processCardPaymentCardFlow returned. 345.0 is the cart's 300.0 plus the 45.0 financing
        // cost of the three-installment option.
        assertEquals(listOf("nuevo monto 345.0"), events)

        // It reads the card again with the same processor (QposOperationPresenter.restartTransaction).
        processor.processCard(card, reader, screen)
        // More than one event means a new one has been appended after the override.
        waitFor { events.size > 1 }
        assertEquals(listOf("nuevo monto 345.0", "aprobada en línea"), events)
    }

    @Test
    fun aKeyedPromotionWithoutFinancingCostIsReadAsAPlainPromotion() {
        val type = object : TypeToken<ArrayList<PaymentMethod2>>() {}.type
        val gson = GsonBuilder().registerTypeAdapter(type, MaterialAfterCardPaymentMethodListDeserializer()).create()
        val json = """[{"name":"VISA","imageSmallUrl":"visa.png","type":"CREDIT","currency":"032",
            "installments":{"3":{"type":"PROMOTION","Name":"3 cuotas sin interés","PromotionId":7,"Amount":300.0}}}]"""

        val option = gson.fromJson<ArrayList<PaymentMethod2>>(json, type).single().paymentOptions.single()
        assertTrue(option is PromotionInstallment)
        assertEquals(3, option.installments)
    }

    @Test
    fun aTapOnPhoneRefundIsCompletedAtOnceAndNeverPassesWhatIsLeft() {
        // The refunds target the operation id the sale's result intent carries; 0 would mean the
        // key was missing.
        val saleId = sale().getIntExtra(IxvazaConstants.KEY_OPERATION_ID, 0)
        // The local operation keeps a total of 10.5 throughout; it is not reduced after the first
        // refund.
        val operation = HistoryOperation().apply {
            setId(saleId)
            setCurrencyCode("032")
            setTotal(10.5)
        }
        val results = mutableListOf<Intent>()
        val callback = object : CardOnlineCallback {
            override fun show(dialog: PaymentFragmentType, args: Bundle) { events += "pantalla $dialog" }
            override fun onTransactionKeyExpired() {}
            override fun onSessionExpired() { events += "sesión vencida" }
            override fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse) { events += "aprobada en línea" }
            override fun finishAndGoBackWithResultOk(data: Intent, resultCode: Int) { events += "fin sin firma" }
            override fun continueAfterSuccessRefundWith(intent: Intent, resultCode: Int) { events += "firma" }
            // Only this path collects an intent, while every other outcome logs an event, so an
            // empty events list together with one result shows a tap-on-phone refund finishing
            // without the signature step.
            override fun finishAfterSuccessRefundWith(intent: Intent, resultCode: Int) { results += intent }
            override fun onProcessingRequestError(message: String, tlvResponse: TlvResponse?) { events += "error $message" }
            override fun onQuickPaymentRejected(message: String?, cardData: CardData?) {}
        }
        // Each call clears events, notes how many results exist, builds a fresh RefundRequest and
        // RefundProcessor, and waits for either a new result or any event.
        fun refund(amount: Double) {
            events.clear()
            val before = results.size
            val request = OperationRequest.HistoryRequest.RefundRequest(operation, MaterialMoney(amount, pesos))
            // Tap on phone reads contactless cards.
            val card = CardData("nfc_emv", "411111******1111", null, "ANA", null, TrackData("A1B2C3", "FFFF0001"))
            GlobalContext.get().get<RefundProcessor> { parametersOf(request, loginData) }.process(card, reader, callback)
            waitFor { results.size > before || events.isNotEmpty() }
        }

        refund(4.0)
        // The 4.0 refund ends with no screen, signature or error event.
        assertEquals(emptyList<String>(), events)
        assertEquals(4.0, (results.single().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney).amountOrZero, 0.001)
        // The finishing intent carries the refunded 4.0, not the sale's 10.5, and is flagged as a
        // refund.
        assertEquals(true, results.single().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false))

        refund(7.0)
        // 6.50 is the sale's 10.5 less the 4.0 already refunded. The local total still reads 10.5,
        // so the limit reflects the first refund, and 7.0 goes over it.
        assertEquals(listOf("error El importe supera lo que se puede devolver (6.50)"), events)
        // The rejected refund adds no result, leaving only the first one.
        assertEquals(1, results.size)
    }

    @Test
    fun theSecurityCodeScreenAsksForTheCodeAndDocumentBeforeSendingTheSale() {
        // Rebuilt with the current token and personalId on, so the presenter now requires a
        // document.
        loginData = loginData(loginData.user.token, personalId = true)
        var next: Intent? = null
        // Each validation error and loading change is logged as a word, so the order of checks can
        // be asserted; continueFlowWithIntent keeps the intent to open next.
        val callbacks = object : FlowCallbacks {
            override fun showLoading() { events += "cargando" }
            override fun hideLoading2() { events += "sin enviar" }
            override fun isLoginSent() = false
            override fun getSessionToken(): String? = null
            override fun requestLogin(loginData: MaterialLoginData) {}
            override fun continueFlowWithIntent(intent: Intent) { next = intent }
            override fun finishWithResult(loginData: MaterialLoginData, intent: Intent?) { events += "fin" }
            override fun clearFields() {}
            override fun onAbort() { events += "token PEI" }
            override fun proceedAfterValidation() {}
            override fun showDialogError(message: String) { events += "error $message" }
            override fun confirmForceTransaction(message: String) { events += "duplicada $message" }
            override fun showCvvError(message: String) { events += "código" }
            override fun showEmptyDocumentError(message: String) { events += "documento" }
            override fun showAddressError(message: String) {}
            override fun showPostalCodeError(message: String) {}
            override fun showStateError() {}
            override fun showLocalityError(message: String) {}
            override fun showValidationResult(address: Address) {}
        }
        val option = TaggedInstallment(1, "1 cuota")
        val method = PaymentMethod2(1, "VISA", "", false, true, 3, 0, true, arrayListOf<Installment2>(option))
        val presenter = SaleCartPresenter(cart(), loginData, method, swipedCard(), option, context, reader, true, callbacks, null)

        // With these arguments, both the code and the document must be non-empty for the form to
        // be submittable.
        assertFalse(presenter.isSubmittable("", "30111222", "", false))
        assertFalse(presenter.isSubmittable("123", "", "", false))
        assertTrue(presenter.isSubmittable("123", "30111222", "", false))

        // A two-digit code fails while "123" passes. The empty document fails too, and both errors
        // are reported before loading is hidden, with nothing sent.
        presenter.submitWithAddress(false, "12", "", "", null)
        assertEquals(listOf("código", "documento", "sin enviar"), events)

        events.clear()
        presenter.submitWithAddress(false, "123", "30111222", "", null)
        // Stops on the next intent, or on a second event that would mean an error after loading.
        waitFor { next != null || events.size > 1 }
        // Only "cargando": loading was shown and the flow continued without an error or a hide.
        assertEquals(listOf("cargando"), events)
        assertEquals(MaterialSignatureActivity::class.java.name, next!!.component?.className)
        assertEquals(10.5, (next!!.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney).amountOrZero, 0.001)
    }
}
