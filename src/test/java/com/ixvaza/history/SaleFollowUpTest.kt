/*
 * Robolectric tests that run the app's own repositories, presenters and screens against the
 * backend that BackendClient reaches, covering the steps after a card sale. Those steps are
 * listing the sale and fetching its detail, saving the buyer as a client and sending the receipt,
 * and reading and answering the buyer's rating. setUp logs in, installs the client's service
 * generator in place of the app-wide one, and makes Retrofit post its callbacks to the main
 * looper. It then builds the login data the screens take and starts Koin with an analytics logger
 * that collects events into a list. tearDown stops Koin, restores the generator and stops the
 * client. approvedSale creates a confirmed sale of 300 through the payment repositories. waitFor
 * sleeps and drains the main looper until a callback has recorded its outcome.
 */
package com.ixvaza.history

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import clients.MaterialEditClientActivity
import com.google.gson.reflect.TypeToken
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSentEvent
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSkippedEvent
import com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage.FeedbackMessageInterface
import com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage.FeedbackMessagePresenter
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback
import com.ixvaza.model.Client
import com.ixvaza.model.FeedbackMessage
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Source
import com.ixvaza.payments.services.sales.model.Tip
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.utils.httpClient.deserializers.FeedbackMessageListDeserializer
import com.ixvaza.utils.httpClient.deserializers.HistoryDeserializer
import com.ixvaza.utils.httpClient.deserializers.HistoryOperationDeserializer
import com.ixvaza.model.HistoryOperation
import com.ixvaza.history.modernHistory.HistoryListInterface
import com.ixvaza.history.modernHistory.HistoryListPresenterFromBuyerId
import com.ixvaza.view.HistorySummary
import repositories.HistoryRepository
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
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.core.ServiceGenerator
import retrofit2.Retrofit
import com.ixvaza.config.configurationModule
import com.ixvaza.platformConfigurationModule
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendClient
import testing.CountingAuthService
import com.ixvaza.payments.services.confirmation.di.gsonAdapterApplierModule as confirmationAdapters
import com.ixvaza.payments.services.sales.di.gsonAdapterApplierModule as saleAdapters
import com.ixvaza.payments.services.transaction.start.di.gsonAdapterApplierModule as startAdapters
import testing.tap

/**
 * What follows a card sale against the backend stand-in: the buyer saved as a client and the
 * sale's receipt sent to them, and the buyer's rating answered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaleFollowUpTest {

    /**
     * Gson type adapters for the client's HTTP layer. These are the ones the three payment modules
     * register through Koin, read from a standalone koinApplication that is separate from the
     * global context setUp starts. Added to them are deserializers for feedback message lists, the
     * history map keyed by id, and single history operations.
     */
    private val client = BackendClient(
        koinApplication { modules(saleAdapters, startAdapters, confirmationAdapters) }.koin.getAll<TypeAdapterRegistration>() +
            TypeAdapterRegistration(object : TypeToken<ArrayList<FeedbackMessage>>() {}.type, FeedbackMessageListDeserializer()) +
            TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, HistoryOperation>>() {}.type, HistoryDeserializer()) +
            TypeAdapterRegistration(object : TypeToken<HistoryOperation>() {}.type, HistoryOperationDeserializer())
    )
    /**
     * The generator the repositories below are built with, and the one setUp installs app-wide.
     */
    private val generator = client.generator
    /**
     * The same currency is the settings' only and default currency and also prices the cart, so
     * amounts agree across the flow.
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    /**
     * Set in setUp before any test body runs, from the session the login returned.
     */
    private lateinit var loginData: MaterialLoginData
    /**
     * Filled by the analytics logger registered in setUp; sendReceipt clears it before each send.
     */
    private val events = mutableListOf<Event>()

    /** The app sets its generator once at start; each test puts the stand-in's in its place. */
    private val generatorField = ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }
    /**
     * Read once when the test instance is built, before setUp replaces it, so tearDown can put it
     * back. get(null) and set(null, …) work because the field is static.
     */
    private val appGenerator = generatorField.get(null)

    @Before
    fun setUp() {
        // Logs in first, because the session built below needs the access token.
        val tokens = client.logIn()
        generatorField.set(null, generator)
        // On the device Retrofit answers on the main thread; on the JVM it answers on OkHttp's own.
        ServiceGenerator::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.let { field ->
            val main = Handler(Looper.getMainLooper())
            // newBuilder copies the Retrofit configuration and swaps only the callback executor.
            // The posted callbacks run only when waitFor idles the main looper, so they reach the
            // views on the test thread.
            field.set(generator, (field.get(generator) as Retrofit).newBuilder().callbackExecutor { main.post(it) }.build())
        }
        // Minimal merchant settings: an identified name with id 1, pesos as the only and default
        // currency, and a default reader configuration with DUKPT PIN encryption.
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            ReaderConfigurations.ReaderConfigurationsBuilder().setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build())
        // The session carries the merchant id and the access token from the login, so screens
        // built from loginData call the backend as that account.
        loginData = MaterialLoginData(AppConfig(false), settings,
            UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
        // startKoin throws if a global context is already running, so tearDown must stop it before
        // the next test.
        startKoin {
            modules(platformConfigurationModule, configurationModule, module {
                // Every analytics event is appended to events, which the receipt test reads.
                single<AnalyticsLogger> { object : AnalyticsLogger { override fun logEvent(event: Event) { events += event } } }
                single<AuthService> { CountingAuthService() }
            })
        }
    }

    @After
    fun tearDown() {
        // Stopped first, so the next test's startKoin can open a new global context.
        stopKoin()
        // Restores the app's own generator so that later tests in the same process do not keep the
        // client's.
        generatorField.set(null, appGenerator)
        client.stop()
    }

    /** A sale of 300 paid by card and confirmed, as the payment flow leaves it; its operation id. */
    private fun approvedSale(): Int = runBlocking {
        // Two items at 150 each, so the sale totals 300; the history test expects this as 300.0.
        val cart = MaterialSaleCart().apply { repeat(2) { addItem(MaterialProduct(1, "Café", MaterialMoney(150.0, pesos))) } }
        // The cast to Success makes any other response fail the test with a ClassCastException.
        val sale = (SalesRepositoryApi(generator).createSale(SaleRequest(Source.QPOS, cart, Tip(amount = 0.0))) as RepositoryResponse.Success).data
        // Starts the card payment for the new sale's id. Its response gives the reference number
        // and the payment id used below.
        val payment = (PaymentStartRepositoryApi(generator).startPayment(
            PaymentStartRequest(sale.id, "1", PaymentStartRequest.CardData("450799", null), PaymentStartRequest.Reader("1.0"))) as RepositoryResponse.Success).data
        // The confirmation's response is not checked; a failed confirmation shows up later in the
        // history assertions.
        PaymentConfirmationRepositoryApi(generator).confirmTransaction(payment.refNumber, ConfirmationRequest(Customer(null), Reader("QPOS", "SN-1")))
        // The payment's id, not the sale's, is what the history and the receipt screen use as the
        // operation id.
        payment.id.toInt()
    }

    /** Lets the server answer and the main thread run its callbacks until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Ten-second limit. When time runs out, waitFor returns without failing, which leaves the
        // assertion that follows to fail.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            // Sleeping gives the HTTP thread time to answer. Idling then runs the main-looper
            // posts queued by the Retrofit executor.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theSaleIsListedInTheHistoryAndItsDetailIsFetched() {
        val sale = approvedSale()
        val shown = mutableListOf<String>()
        val view = object : HistoryListInterface.HistoryListView {
            override fun showLoadingHistory(offset: Int) {}
            override fun setHistory(history: ArrayList<HistoryOperation>, summary: HistorySummary?) {
                // Each page becomes one string holding, per operation, its id, total, payment
                // method and the refund and annul flags.
                shown += history.joinToString { "${it.id} ${it.total} ${it.paymentMethod} ${it.isCanRefund} ${it.isCanAnnulate}" }
            }
            override fun moreHistoryLoaded(history: ArrayList<HistoryOperation>, canLoadMore: Boolean) { shown += "mas ${history.size}" }
            override fun showRequestError(message: String) { shown += "error $message" }
            override fun onExpiredSession() { shown += "sesion vencida" }
        }
        // With no buyer id, the presenter lists the merchant's operations starting at offset 0.
        HistoryListPresenterFromBuyerId(loginData, client.context, null, view).retrieveHistory(0, true)
        waitFor { shown.isNotEmpty() }
        // One page holding one operation: the sale of 300 by card, which can be refunded and
        // annulled.
        assertEquals(listOf("$sale 300.0 CARD true true"), shown)

        // The movement's detail fetches the operation by its id.
        var detail: HistoryOperation? = null
        // The id is passed as a string. The error callbacks also write to shown, so the wait below
        // ends on a failure too.
        HistoryRepository(client.context).getOperation(sale.toString(), object : HistoryRepository.GetOperationCallback {
            override fun onSuccess(operation: HistoryOperation) { detail = operation }
            override fun onError(message: String?) { shown += "error $message" }
            override fun onSessionExpired(message: String?) { shown += "sesion vencida" }
        })
        // Ends on the detail, or on any entry added after the list line.
        waitFor { detail != null || shown.size > 1 }
        // The first ticket number and the issuer, as the backend assigns them to this card
        // payment.
        assertEquals(listOf(sale, "000001", "VISA"), listOf(detail!!.id, detail!!.ticketNumber, detail!!.issuerName))
    }

    @Test
    fun theBuyerIsSavedAsAClientAndGetsTheSaleReceipt() {
        val sale = approvedSale()

        // Opens the client editor with the login data in the same extra the app uses.
        val edit = Robolectric.buildActivity(MaterialEditClientActivity::class.java,
            Intent().putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)).setup().get()
        edit.findViewById<EditText>(R.id.name).setText("Juan Pérez")
        edit.findViewById<EditText>(R.id.email).setText("juan@correo.com")
        // The action bar button saves the client; the screen finishes once the backend answers.
        tap(edit.findViewById<Button>(R.id.action_bar_button))
        waitFor { edit.isFinishing }
        // The saved client comes back serialized in the result intent.
        val saved = shadowOf(edit).resultIntent.getSerializableExtra(IxvazaConstants.KEY_CLIENT) as Client
        assertEquals(listOf(Activity.RESULT_OK, "juan@correo.com"), listOf(shadowOf(edit).resultCode, saved.email))

        // The receipt goes to the saved email; the outcome is logged as sent or skipped.
        fun sendReceipt(operationId: Int): Event {
            // Cleared so that single() below sees only this send's event.
            events.clear()
            // The screen opens with the saved client's email prefilled and the operation whose
            // receipt is to be sent.
            val screen = Robolectric.buildActivity(SendReceiptActivity::class.java, Intent()
                .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                .putExtra(IxvazaConstants.KEY_LAST_EMAIL_USED, saved.email)
                .putExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, operationId)).setup().get()
            // Sends without editing the prefilled address.
            tap(screen.findViewById<Button>(R.id.sendButton))
            waitFor { events.isNotEmpty() }
            // single() fails unless the send logged exactly one analytics event.
            return events.single()
        }
        assertTrue(sendReceipt(sale) is ReceiptSentEvent)
        // With 999 as the operation id, the same send is logged as skipped instead of sent.
        assertTrue(sendReceipt(999) is ReceiptSkippedEvent)
    }

    @Test
    fun theBuyersRatingIsReadAndAnswered() {
        val sale = approvedSale()
        // Adds a rating for the sale on the backend, with the buyer's name, email and first
        // message, and returns the rating's id.
        val id = client.backend.buyerFeedback(sale, "Juan Pérez", "juan@correo.com", true, "Muy buena atención")
        val shown = mutableListOf<String>()
        val view = object : FeedbackMessageInterface.View {
            override fun messageSentSuccess(newMessage: FeedbackMessage) { shown += "enviado ${newMessage.message}" }
            override fun messagesRetrieved(messages: ArrayList<FeedbackMessage>) { shown += messages.joinToString { it.message } }
            override fun messageSentFailed(messageSent: FeedbackMessage, error: String) { shown += "error $error" }
            override fun onExpiredSession() { shown += "sesion vencida" }
            override fun canNotRetrieveMessages(msgError: String) { shown += "sin mensajes $msgError" }
        }
        // Wraps the backend rating's id and the sale's id with the same buyer name, email and
        // amount of 300.
        val feedback = MaterialFeedback(id, true, false, null, null, sale, 0, "Juan Pérez", "juan@correo.com", null, 300.0, null, 1)
        val presenter = FeedbackMessagePresenter(feedback, client.context, view)

        presenter.retrieveMessages()
        // Each wait expects one more entry, so every step finishes before the next starts and
        // shown stays in call order.
        waitFor { shown.size == 1 }
        presenter.sendNewMessage(FeedbackMessage().apply { message = "¡Gracias por tu compra!" })
        waitFor { shown.size == 2 }
        // A message that is only a space is answered with an error, not a sent message.
        presenter.sendNewMessage(FeedbackMessage().apply { message = " " })
        waitFor { shown.size == 3 }
        // The answer stays with the rating on the server.
        FeedbackMessagePresenter(feedback, client.context, view).retrieveMessages()
        waitFor { shown.size == 4 }

        // In order: the first read, the sent reply, the refused blank message, and the second read
        // listing both messages joined by a comma.
        assertEquals(listOf("Muy buena atención", "enviado ¡Gracias por tu compra!", "error Debe escribir un mensaje",
            "Muy buena atención, ¡Gracias por tu compra!"), shown)
    }
}
